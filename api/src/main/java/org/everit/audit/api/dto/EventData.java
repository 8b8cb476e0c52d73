package org.everit.audit.api.dto;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One named and typed data entry of an event. Only the value of its type is set; STRING and TEXT
 * values are both held in the text value.
 */
public class EventData implements Serializable {

  private static final long serialVersionUID = 1L;

  private String name;

  private EventDataType eventDataType;

  private Double numberValue;

  private String textValue;

  private Calendar timestampValue;

  private byte[] binaryValue;

  public EventData() {
  }

  /**
   * Creates a BINARY entry.
   */
  public EventData(final String name, final byte[] binaryValue) {
    this.name = name;
    this.eventDataType = EventDataType.BINARY;
    this.binaryValue = binaryValue;
  }

  /**
   * Creates a STRING entry when string is true, otherwise a TEXT entry.
   */
  public EventData(final String name, final boolean string, final String textValue) {
    this.name = name;
    this.eventDataType = string ? EventDataType.STRING : EventDataType.TEXT;
    this.textValue = textValue;
  }

  /**
   * Creates a TIMESTAMP entry.
   */
  public EventData(final String name, final Calendar timestampValue) {
    this.name = name;
    this.eventDataType = EventDataType.TIMESTAMP;
    this.timestampValue = timestampValue;
  }

  /**
   * Creates a NUMBER entry.
   */
  public EventData(final String name, final Double numberValue) {
    this.name = name;
    this.eventDataType = EventDataType.NUMBER;
    this.numberValue = numberValue;
  }

  /**
   * Creates an entry from the stored columns; the text value is taken from the column of its type.
   */
  public EventData(final String name, final EventDataType eventDataType, final Double numberValue,
      final String stringValue, final String textValue, final Calendar timestampValue, final byte[] binaryValue) {
    this.name = name;
    this.eventDataType = eventDataType;
    this.numberValue = numberValue;
    this.textValue = EventDataType.STRING.equals(eventDataType) ? stringValue : textValue;
    this.timestampValue = timestampValue;
    this.binaryValue = binaryValue;
  }

  public byte[] getBinaryValue() {
    return binaryValue;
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

  public String getTextValue() {
    return textValue;
  }

  public Calendar getTimestampValue() {
    return timestampValue;
  }

  public void setBinaryValue(final byte[] binaryValue) {
    this.binaryValue = binaryValue;
  }

  public void setEventDataType(final EventDataType eventDataType) {
    this.eventDataType = eventDataType;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setNumberValue(final Double numberValue) {
    this.numberValue = numberValue;
  }

  public void setTextValue(final String textValue) {
    this.textValue = textValue;
  }

  public void setTimestampValue(final Calendar timestampValue) {
    this.timestampValue = timestampValue;
  }
}
