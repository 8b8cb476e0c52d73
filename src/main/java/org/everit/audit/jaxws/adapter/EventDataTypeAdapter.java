/*
 * Maps each data type constant between the API enum and the envelope enum by its name, so the two
 * enums must declare matching constant names.
 */
package org.everit.audit.jaxws.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.everit.audit.jaxws.types.EventDataType;

/**
 * Adapter of {@link EventDataType} envelope.
 */
public class EventDataTypeAdapter
    extends
    XmlAdapter<org.everit.audit.jaxws.types.EventDataType, org.everit.audit.api.dto.EventDataType> {

  @Override
  public org.everit.audit.jaxws.types.EventDataType marshal(
      final org.everit.audit.api.dto.EventDataType pEventDataType)
      {
    if (null == pEventDataType) {
      return null;
    }
    // valueOf throws IllegalArgumentException when the target enum has no constant of that name.
    // The same holds in unmarshal.
    return org.everit.audit.jaxws.types.EventDataType.valueOf(pEventDataType.name());
  }

  @Override
  public org.everit.audit.api.dto.EventDataType unmarshal(
      final org.everit.audit.jaxws.types.EventDataType pEventDataType)
      {
    if (null == pEventDataType) {
      return null;
    }
    return org.everit.audit.api.dto.EventDataType.valueOf(pEventDataType.name());
  }

}
