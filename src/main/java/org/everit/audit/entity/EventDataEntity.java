/*
 * Maps one named data item of an audit event onto AUDIT_EVENT_DATA. A row carries a type tag plus
 * one column for each kind of value: binary, number, short string, long text and timestamp. The
 * setters store values exactly as given. The link to the owning event is not a field here; it is
 * the EVENT_ID join column that EventEntity declares. The unique constraint allows only one item
 * with a given name per event.
 */
package org.everit.audit.entity;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import org.everit.audit.api.dto.EventDataType;
import org.hibernate.annotations.Index;

/**
 * The entity for storing additional data of events.
 */
@Entity(name = "AUDIT_EVENT_DATA")
@Table(uniqueConstraints = { @UniqueConstraint(columnNames = { "EVENT_ID", "EVENT_DATA_NAME" }) })
@org.hibernate.annotations.Table(appliesTo = "AUDIT_EVENT_DATA",
    indexes = { @Index(name = "AUDIT_EVENT_SEARCH",
        columnNames = { "EVENT_ID", "EVENT_DATA_NAME", "EVENT_DATA_TYPE" }) })
public class EventDataEntity implements Serializable {

  // Sets the STRING_VALUE column length to 2000 characters in generated DDL; textValue is a LOB
  // column with no such length.
  private static final int MAX_STRING_VALUE_LENGTH = 2000;

  // Sets the EVENT_DATA_NAME column length; that column is part of both the unique constraint and
  // the search index.
  private static final int MAX_NAME_LENGTH = 255;

  private static final long serialVersionUID = 6598889535855770055L;

  // The getter and setter pass the same array reference, so a caller that changes the array also
  // changes the entity's state.
  @Lob
  @Column(name = "BINARY_VALUE")
  private byte[] binaryValue;

  @Id
  @Column(name = "EVENT_DATA_ID")
  @GeneratedValue
  private Long eventDataId;

  // Stored as the enum constant's name, so renaming a constant stops existing rows from loading,
  // while reordering constants has no effect.
  @Column(name = "EVENT_DATA_TYPE")
  @Enumerated(EnumType.STRING)
  private EventDataType eventDataType;

  @Column(name = "EVENT_DATA_NAME", length = MAX_NAME_LENGTH)
  private String name;

  @Column(name = "NUMBER_VALUE")
  private Double numberValue;

  @Column(name = "STRING_VALUE", length = MAX_STRING_VALUE_LENGTH)
  private String stringValue;

  @Lob
  @Column(name = "TEXT_VALUE")
  private String textValue;

  // Persisted with both date and time parts, not as a date only.
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "TIMESTAMP_VALUE")
  private Calendar timeStampValue;

  /**
   * Constructor.
   */
  public EventDataEntity() {
  }

  public byte[] getBinaryValue() {
    return binaryValue;
  }

  public Long getEventDataId() {
    return eventDataId;
  }

  public EventDataType getEventDataType() {
    return eventDataType;
  }

  public String getName() {
    return name;
  }

  public Double getNumberValue() {
    return numberValue;
  }

  public String getStringValue() {
    return stringValue;
  }

  public String getTextValue() {
    return textValue;
  }

  public Calendar getTimeStampValue() {
    return timeStampValue;
  }

  public void setBinaryValue(final byte[] binaryValue) {
    this.binaryValue = binaryValue;
  }

  public void setEventDataType(final EventDataType eventDataType) {
    this.eventDataType = eventDataType;
  }

  // Because of the EVENT_ID and EVENT_DATA_NAME unique constraint, a second item with the same
  // name on one event fails when the database write happens.
  public void setName(final String eventDataName) {
    this.name = eventDataName;
  }

  public void setNumberValue(final Double numberValue) {
    this.numberValue = numberValue;
  }

  public void setStringValue(final String stringValue) {
    this.stringValue = stringValue;
  }

  public void setTextValue(final String textValue) {
    this.textValue = textValue;
  }

  public void setTimeStampValue(final Calendar timeStampValue) {
    this.timeStampValue = timeStampValue;
  }
}
