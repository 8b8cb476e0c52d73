package org.everit.audit.api.dto;

/**
 * The types of the event data. The constants are stored by name.
 */
public enum EventDataType {

  NUMBER,

  /**
   * A short text that can be searched.
   */
  STRING,

  /**
   * A long text.
   */
  TEXT,

  BINARY,

  TIMESTAMP
}
