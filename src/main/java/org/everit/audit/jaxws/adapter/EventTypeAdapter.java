/*
 * Converts an event type between its API object and its web-service envelope by copying its id and
 * name, and a null input yields null in either direction.
 */
package org.everit.audit.jaxws.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.everit.audit.jaxws.types.EventType;

/**
 * Adapter of {@link EventType} envelope.
 */
public class EventTypeAdapter
    extends XmlAdapter<org.everit.audit.jaxws.types.EventType, org.everit.audit.api.dto.EventType> {

  @Override
  public org.everit.audit.jaxws.types.EventType marshal(
      final org.everit.audit.api.dto.EventType pEventType)
      {
    if (null == pEventType) {
      return null;
    }
    org.everit.audit.jaxws.types.EventType result = new org.everit.audit.jaxws.types.EventType();

    // The envelope is filled through setters.
    result.setId(pEventType.getId());
    result.setName(pEventType.getName());

    return result;
  }

  @Override
  public org.everit.audit.api.dto.EventType unmarshal(
      final org.everit.audit.jaxws.types.EventType pEventType)
      {
    if (null == pEventType) {
      return null;
    }

    // The API side is built through its two-argument constructor instead. Id and name are the only
    // values read from the envelope.
    return new org.everit.audit.api.dto.EventType(pEventType.getId(), pEventType.getName());
  }
}
