/*
 * Immutable serializable pair of a data field name and its EventDataType, as
 * getResultFieldsWithTypes returns for the events of the selected applications and event types.
 */
package org.everit.audit.api.dto;

import java.io.Serializable;

/**
 * A data field name with its type.
 */
public class FieldWithType implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String name;

  private final EventDataType type;

  public FieldWithType(final String name, final EventDataType type) {
    this.name = name;
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public EventDataType getType() {
    return type;
  }
}
