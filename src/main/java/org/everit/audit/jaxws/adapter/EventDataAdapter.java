/*
 * Converts one named event data value between its API object and its web-service envelope. The
 * data type is mapped by a shared EventDataTypeAdapter and picks the one value to copy: binary,
 * number, string, text or timestamp. When no branch matches, either direction yields null rather
 * than a partly filled object.
 */
package org.everit.audit.jaxws.adapter;

import java.util.GregorianCalendar;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.jaxws.types.EventData;

/**
 * Adapter of {@link EventData} envelope.
 */
public class EventDataAdapter
    extends
    XmlAdapter<org.everit.audit.jaxws.types.EventData, org.everit.audit.api.dto.EventData> {

  private static final EventDataTypeAdapter EVENT_DATA_TYPE_ADAPTER = new EventDataTypeAdapter();

  @Override
  public org.everit.audit.jaxws.types.EventData marshal(
      final org.everit.audit.api.dto.EventData pEventData)
      throws DatatypeConfigurationException {
    if (null == pEventData) {
      return null;
    }

    org.everit.audit.jaxws.types.EventData result = new org.everit.audit.jaxws.types.EventData();
    result.setName(pEventData.getName());
    result.setEventDataType(
        EVENT_DATA_TYPE_ADAPTER.marshal(pEventData.getEventDataType()));

    // STRING and TEXT both read the API object's text value but fill different envelope fields, so
    // the data type decides where the text goes.
    if (EventDataType.BINARY.equals(pEventData.getEventDataType())) {
      result.setBinaryValue(pEventData.getBinaryValue());
    } else if (EventDataType.NUMBER.equals(pEventData.getEventDataType())) {
      result.setNumberValue(pEventData.getNumberValue());
    } else if (EventDataType.STRING.equals(pEventData.getEventDataType())) {
      result.setStringValue(pEventData.getTextValue());
    } else if (EventDataType.TEXT.equals(pEventData.getEventDataType())) {
      result.setTextValue(pEventData.getTextValue());
    } else if (EventDataType.TIMESTAMP.equals(pEventData.getEventDataType())) {
      // The instant of the API calendar is copied into a new GregorianCalendar in the default time
      // zone before it becomes an XMLGregorianCalendar. Creating the DatatypeFactory may throw
      // DatatypeConfigurationException.
      GregorianCalendar resultTimestampValue = new GregorianCalendar();
      resultTimestampValue.setTime(pEventData.getTimestampValue().getTime());
      result.setTimestampValue(
          DatatypeFactory.newInstance().newXMLGregorianCalendar(resultTimestampValue));
    } else {
      // Reached when the data type is null or matches none of the five. The name and type already
      // set are dropped and the caller receives null.
      return null;
    }

    return result;
  }

  @Override
  public org.everit.audit.api.dto.EventData unmarshal(
      final org.everit.audit.jaxws.types.EventData pEventData) {
    if (null == pEventData) {
      return null;
    }

    // A constructor is chosen by value type. STRING and TEXT share one that takes a flag, true for
    // STRING and false for TEXT, which is how the API side keeps the two apart.
    if (org.everit.audit.jaxws.types.EventDataType.BINARY.equals(pEventData.getEventDataType())) {
      return new org.everit.audit.api.dto.EventData(
          pEventData.getName(),
          pEventData.getBinaryValue());
    } else if (org.everit.audit.jaxws.types.EventDataType.NUMBER.equals(pEventData
        .getEventDataType())) {
      return new org.everit.audit.api.dto.EventData(
          pEventData.getName(),
          pEventData.getNumberValue());
    } else if (org.everit.audit.jaxws.types.EventDataType.STRING.equals(pEventData
        .getEventDataType())) {
      return new org.everit.audit.api.dto.EventData(
          pEventData.getName(),
          true,
          pEventData.getStringValue());
    } else if (org.everit.audit.jaxws.types.EventDataType.TEXT.equals(pEventData
        .getEventDataType())) {
      return new org.everit.audit.api.dto.EventData(
          pEventData.getName(),
          false,
          pEventData.getTextValue());
    } else if (org.everit.audit.jaxws.types.EventDataType.TIMESTAMP.equals(pEventData
        .getEventDataType())) {
      return new org.everit.audit.api.dto.EventData(
          pEventData.getName(),
          pEventData.getTimestampValue().toGregorianCalendar());
    } else {
      return null;
    }
  }

}
