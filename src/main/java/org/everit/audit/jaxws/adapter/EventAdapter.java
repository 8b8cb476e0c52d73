/*
 * Converts an audit event between its API object and its web-service envelope. Id, name and
 * application name are copied as they are. The save time stamp converts between Date and
 * XMLGregorianCalendar. Each event data entry goes through one shared EventDataAdapter.
 */
package org.everit.audit.jaxws.adapter;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.everit.audit.api.dto.EventData;
import org.everit.audit.jaxws.types.Event;

/**
 * Adapter of {@link Event} envelope.
 */
public class EventAdapter
    extends XmlAdapter<org.everit.audit.jaxws.types.Event, org.everit.audit.api.dto.Event> {

  private static final EventDataAdapter EVENT_DATA_ADAPTER = new EventDataAdapter();

  @Override
  public org.everit.audit.jaxws.types.Event marshal(final org.everit.audit.api.dto.Event pEvent)
      throws DatatypeConfigurationException {
    if (null == pEvent) {
      return null;
    }
    org.everit.audit.jaxws.types.Event result = new org.everit.audit.jaxws.types.Event();

    // Entries are appended in array order, and a null array adds nothing. EventDataAdapter.marshal
    // returns null for an entry whose data type matches no branch, so such an entry is added as
    // null.
    if (null != pEvent.getEventDataArray()) {
      for (org.everit.audit.api.dto.EventData eventData : pEvent.getEventDataArray()) {
        result.getEventDataArray().add(EVENT_DATA_ADAPTER.marshal(eventData));
      }
    }

    result.setApplicationName(pEvent.getApplicationName());
    result.setId(pEvent.getId());
    result.setName(pEvent.getName());

    if (null != pEvent.getSaveTimeStamp()) {
      // The calendar takes the default time zone. The factory call may throw
      // DatatypeConfigurationException, which this method declares.
      GregorianCalendar c = new GregorianCalendar();
      c.setTime(pEvent.getSaveTimeStamp());
      result.setSaveTimeStamp(DatatypeFactory.newInstance().newXMLGregorianCalendar(c));
    }

    return result;
  }

  @Override
  public org.everit.audit.api.dto.Event unmarshal(final org.everit.audit.jaxws.types.Event pEvent) {
    if (null == pEvent) {
      return null;
    }
    // A null envelope list leaves the array null. An empty list gives an empty array.
    EventData[] resultEventDataArray = null;
    if (null != pEvent.getEventDataArray()) {
      List<EventData> resultEventDataList = new ArrayList<EventData>(pEvent.getEventDataArray().size());
      for (org.everit.audit.jaxws.types.EventData eventData : pEvent.getEventDataArray()) {
        resultEventDataList.add(EVENT_DATA_ADAPTER.unmarshal(eventData));
      }
      // Passing a zero-length array lets toArray allocate an array of exactly the list's size.
      resultEventDataArray = resultEventDataList.toArray(new EventData[0]);
    }
    return new org.everit.audit.api.dto.Event(
        pEvent.getId(),
        pEvent.getName(),
        pEvent.getApplicationName(),
        (null == pEvent.getSaveTimeStamp() ? null : pEvent.getSaveTimeStamp()
            .toGregorianCalendar().getTime()),
        resultEventDataArray);
  }

}
