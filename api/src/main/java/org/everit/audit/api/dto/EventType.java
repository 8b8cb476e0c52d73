/*
 * Immutable serializable pair of an event type's id and name, returned by the AuditService lookups
 * that find or create event types.
 */
package org.everit.audit.api.dto;

import java.io.Serializable;

/**
 * An event type of an application.
 */
public class EventType implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Long id;

  private final String name;

  public EventType(final Long id, final String name) {
    this.id = id;
    this.name = name;
  }

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
