/*
 * Converts a data filter between its API object and its web-service envelope. Name, operator and
 * the optional date value are copied in both directions. The data type goes through one shared
 * EventDataTypeAdapter, and that type picks the single typed value to copy. Dates cross between
 * Date or Calendar and XMLGregorianCalendar.
 */
package org.everit.audit.jaxws.adapter;

import java.util.GregorianCalendar;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.jaxws.types.DataFilter;

/**
 * Adapter of {@link DataFilter} envelope.
 */
public class DataFilterAdapter
    extends
    XmlAdapter<org.everit.audit.jaxws.types.DataFilter, org.everit.audit.api.dto.DataFilter> {
  /**
   * Helper for converting {@link EventDataType}.
   */
  public static final EventDataTypeAdapter EVENT_DATA_TYPE_ADAPTER = new EventDataTypeAdapter();

  @Override
  public org.everit.audit.jaxws.types.DataFilter marshal(
      final org.everit.audit.api.dto.DataFilter pDataFilter)
      throws DatatypeConfigurationException {
    if (null == pDataFilter) {
      return null;
    }
    org.everit.audit.jaxws.types.DataFilter result = new org.everit.audit.jaxws.types.DataFilter();
    result.setName(pDataFilter.getName());

    result.setEventDataType(EVENT_DATA_TYPE_ADAPTER.marshal(pDataFilter.getEventDataType()));
    result.setOperator(pDataFilter.getOperator());

    // The date value is handled apart from the typed branches below, so it is copied whatever the
    // data type is.
    if (null != pDataFilter.getDateValue()) {
      // A new GregorianCalendar uses the JVM default time zone, so the XML value carries that
      // zone's offset. DatatypeFactory.newInstance may throw DatatypeConfigurationException, which
      // this method passes to its caller.
      GregorianCalendar c = new GregorianCalendar();
      c.setTime(pDataFilter.getDateValue());
      result.setDateValue(DatatypeFactory.newInstance().newXMLGregorianCalendar(c));
    }
    // Only the value matching the data type is copied. With a null or unmatched type no typed
    // value is set, but the envelope is still returned. STRING and TEXT both read the API text
    // value and write it to different envelope fields.
    if (EventDataType.BINARY.equals(pDataFilter.getEventDataType())) {
      result.setBinaryValue(pDataFilter.getBinaryValue());
    } else if (EventDataType.NUMBER.equals(pDataFilter.getEventDataType())) {
      result.setNumberValue(pDataFilter.getNumberValue());
    } else if (EventDataType.STRING.equals(pDataFilter.getEventDataType())) {
      result.setStringValue(pDataFilter.getTextValue());
    } else if (EventDataType.TEXT.equals(pDataFilter.getEventDataType())) {
      result.setTextValue(pDataFilter.getTextValue());
    } else if (EventDataType.TIMESTAMP.equals(pDataFilter.getEventDataType())) {
      // A TIMESTAMP filter without a timestamp value leaves the envelope's timestamp unset.
      if (null != pDataFilter.getTimestampValue()) {
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(pDataFilter.getTimestampValue().getTime());
        result.setTimestampValue(DatatypeFactory.newInstance().newXMLGregorianCalendar(c));
      }
    }
    return result;
  }

  @Override
  public org.everit.audit.api.dto.DataFilter unmarshal(
      final org.everit.audit.jaxws.types.DataFilter pDataFilter) {
    if (null == pDataFilter) {
      return null;
    }
    org.everit.audit.api.dto.DataFilter result = new org.everit.audit.api.dto.DataFilter();
    result.setName(pDataFilter.getName());

    result.setEventDataType(EVENT_DATA_TYPE_ADAPTER.unmarshal(pDataFilter.getEventDataType()));
    result.setOperator(pDataFilter.getOperator());

    if (null != pDataFilter.getDateValue()) {
      result.setDateValue(pDataFilter.getDateValue().toGregorianCalendar().getTime());
    }
    // STRING and TEXT both land in the API object's text value, so after unmarshal only the data
    // type tells them apart.
    if (org.everit.audit.jaxws.types.EventDataType.BINARY.equals(pDataFilter.getEventDataType())) {
      result.setBinaryValue(pDataFilter.getBinaryValue());
    } else if (org.everit.audit.jaxws.types.EventDataType.NUMBER.equals(pDataFilter
        .getEventDataType())) {
      result.setNumberValue(pDataFilter.getNumberValue());
    } else if (org.everit.audit.jaxws.types.EventDataType.STRING.equals(pDataFilter
        .getEventDataType())) {
      result.setTextValue(pDataFilter.getStringValue());
    } else if (org.everit.audit.jaxws.types.EventDataType.TEXT.equals(pDataFilter
        .getEventDataType())) {
      result.setTextValue(pDataFilter.getTextValue());
    } else if (org.everit.audit.jaxws.types.EventDataType.TIMESTAMP.equals(pDataFilter
        .getEventDataType())) {
      if (null != pDataFilter.getTimestampValue()) {
        // The timestamp stays a GregorianCalendar, while the date value above becomes a Date.
        result.setTimestampValue(pDataFilter.getTimestampValue().toGregorianCalendar());
      }
    }
    return result;
  }
}
