/*
 * Converts a named field and its data type between the API object and its web-service envelope.
 * The name is copied and the type is mapped through a shared EventDataTypeAdapter.
 */
package org.everit.audit.jaxws.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.everit.audit.jaxws.types.FieldWithType;

/**
 * Adapter of {@link FieldWithType} envelope.
 */
public class FieldWithTypeAdapter
    extends
    XmlAdapter<org.everit.audit.jaxws.types.FieldWithType, org.everit.audit.api.dto.FieldWithType> {

  private static final EventDataTypeAdapter EVENT_DATA_TYPE_ADAPTER = new EventDataTypeAdapter();

  @Override
  public org.everit.audit.jaxws.types.FieldWithType marshal(
      final org.everit.audit.api.dto.FieldWithType pFieldWithType)
          {
    if (null == pFieldWithType) {
      return null;
    }
    org.everit.audit.jaxws.types.FieldWithType result = new org.everit.audit.jaxws.types.FieldWithType();
    result.setName(pFieldWithType.getName());
    // A null type stays null, since EventDataTypeAdapter returns null for null. A type name
    // missing from the other enum makes valueOf throw.
    result.setType(EVENT_DATA_TYPE_ADAPTER.marshal(pFieldWithType.getType()));
    return result;
  }

  @Override
  public org.everit.audit.api.dto.FieldWithType unmarshal(
      final org.everit.audit.jaxws.types.FieldWithType pFieldWithType)
          {
    if (null == pFieldWithType) {
      return null;
    }

    // The API object gets the name and the mapped type through its constructor.
    return new org.everit.audit.api.dto.FieldWithType(
        pFieldWithType.getName(),
        EVENT_DATA_TYPE_ADAPTER.unmarshal(pFieldWithType.getType()));
  }

}
