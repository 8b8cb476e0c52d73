/*
 * Mutable serializable bean that carries one event to LoggingService.logEvent: the application and
 * event type are given by name, not id, and the data entries travel as an array of EventData.
 */
package org.everit.audit.api.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * An audit event: the application, the name of the event type and the data entries.
 */
public class Event implements Serializable {

  private static final long serialVersionUID = 1L;

  private Long id;

  private String name;

  private String applicationName;

  private Date saveTimeStamp;

  /**
   * The array is kept by reference in both the constructor and the setter, so changes the caller
   * makes to it afterwards show through getEventDataArray.
   */
  private EventData[] eventDataArray;

  /**
   * Leaves every field null, to be filled through the setters.
   */
  public Event() {
  }

  public Event(final Long id, final String name, final String applicationName, final Date saveTimeStamp,
      final EventData[] eventDataArray) {
    this.id = id;
    this.name = name;
    this.applicationName = applicationName;
    this.saveTimeStamp = saveTimeStamp;
    this.eventDataArray = eventDataArray;
  }

  public String getApplicationName() {
    return applicationName;
  }

  public EventData[] getEventDataArray() {
    return eventDataArray;
  }

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public Date getSaveTimeStamp() {
    return saveTimeStamp;
  }

  public void setApplicationName(final String applicationName) {
    this.applicationName = applicationName;
  }

  public void setEventDataArray(final EventData[] eventDataArray) {
    this.eventDataArray = eventDataArray;
  }

  public void setId(final Long id) {
    this.id = id;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setSaveTimeStamp(final Date saveTimeStamp) {
    this.saveTimeStamp = saveTimeStamp;
  }
}
