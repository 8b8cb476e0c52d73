/*
 * Mutable serializable bean that findEvents, getEventById and readEvent return; unlike Event, its
 * data entries are keyed by name in a map rather than held in an array.
 */
package org.everit.audit.api.dto;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * A found event for display, with its data entries by name.
 */
public class EventUi implements Serializable {

  private static final long serialVersionUID = 1L;

  private Long id;

  private String name;

  private String applicationName;

  private Date saveTimeStamp;

  /**
   * Stays null until setEventData is called; the four-argument constructor does not set it.
   */
  private Map<String, EventData> eventData;

  public EventUi() {
  }

  public EventUi(final Long id, final String name, final String applicationName, final Calendar saveTimeStamp) {
    this.id = id;
    this.name = name;
    this.applicationName = applicationName;
    // Keeps only the calendar's instant as a Date, so its time zone is dropped; a null calendar
    // gives a null save time.
    this.saveTimeStamp = saveTimeStamp == null ? null : saveTimeStamp.getTime();
  }

  public String getApplicationName() {
    return applicationName;
  }

  public Map<String, EventData> getEventData() {
    return eventData;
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

  public void setEventData(final Map<String, EventData> eventData) {
    this.eventData = eventData;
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
