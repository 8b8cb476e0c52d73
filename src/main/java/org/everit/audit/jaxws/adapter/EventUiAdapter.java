/*
 * Converts a UI view of an event between its API object and its web-service envelope. Id, name,
 * application name and the optional save time stamp are copied directly. The keyed event data map
 * becomes a list of key and entry pairs, and back again. Each entry is converted by a shared
 * EventDataAdapter.
 */
package org.everit.audit.jaxws.adapter;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.everit.audit.api.dto.EventData;
import org.everit.audit.jaxws.types.EventDataWithKey;
import org.everit.audit.jaxws.types.EventUi;

/**
 * Adapter of {@link EventUi} envelope.
 */
public class EventUiAdapter
    extends XmlAdapter<org.everit.audit.jaxws.types.EventUi, org.everit.audit.api.dto.EventUi> {

  private static final EventDataAdapter EVENT_DATA_ADAPTER = new EventDataAdapter();

  @Override
  public org.everit.audit.jaxws.types.EventUi marshal(
      final org.everit.audit.api.dto.EventUi pEventUi)
      throws DatatypeConfigurationException {
    if (null == pEventUi) {
      return null;
    }

    org.everit.audit.jaxws.types.EventUi result = new org.everit.audit.jaxws.types.EventUi();
    result.setApplicationName(pEventUi.getApplicationName());
    result.setId(pEventUi.getId());
    result.setName(pEventUi.getName());

    // A calendar in the default time zone carries the time stamp to XML, and the factory call may
    // throw DatatypeConfigurationException.
    if (null != pEventUi.getSaveTimeStamp()) {
      GregorianCalendar resultSaveTimeStamp = new GregorianCalendar();
      resultSaveTimeStamp.setTime(pEventUi.getSaveTimeStamp());
      result.setSaveTimeStamp(
          DatatypeFactory.newInstance().newXMLGregorianCalendar(resultSaveTimeStamp));
    }

    if (null != pEventUi.getEventData()) {
      // The list follows the iteration order of the source map's entry set, and a null map adds no
      // pairs.
      for (Map.Entry<String, EventData> entry : pEventUi.getEventData().entrySet()) {
        result.getEventData().add(marshallEventDataMapEntry(entry));
      }
    }
    return result;
  }

  /**
   * Wraps one map entry as its key plus its marshalled event data. The entry becomes null when
   * EventDataAdapter finds no matching data type.
   */
  private EventDataWithKey marshallEventDataMapEntry(final Map.Entry<String, EventData> pEntry)
      throws DatatypeConfigurationException {
    EventDataWithKey result = new EventDataWithKey();
    result.setKey(pEntry.getKey());
    result.setEntry(EVENT_DATA_ADAPTER.marshal(pEntry.getValue()));
    return result;
  }

  @Override
  public org.everit.audit.api.dto.EventUi unmarshal(
      final org.everit.audit.jaxws.types.EventUi pEventUi) {
    if (null == pEventUi) {
      return null;
    }

    org.everit.audit.api.dto.EventUi result = new org.everit.audit.api.dto.EventUi();
    result.setApplicationName(pEventUi.getApplicationName());
    result.setId(pEventUi.getId());
    result.setName(pEventUi.getName());

    if (null != pEventUi.getSaveTimeStamp()) {
      result.setSaveTimeStamp(pEventUi.getSaveTimeStamp().toGregorianCalendar().getTime());
    }
    // A null list is passed on and gives a null map.
    result.setEventData(unmarshallEventDataMap(pEventUi.getEventData()));

    return result;
  }

  private Map<String, EventData> unmarshallEventDataMap(final List<EventDataWithKey> pList) {
    if (null == pList) {
      return null;
    }
    // HashMap.put keeps the later pair when keys repeat, so the map can hold fewer entries than
    // the list. For example, keys a, b, a give two entries, with a holding the third value.
    Map<String, EventData> result = new HashMap<String, EventData>(pList.size());
    for (EventDataWithKey eventDataWithKey : pList) {
      result.put(
          eventDataWithKey.getKey(),
          EVENT_DATA_ADAPTER.unmarshal(eventDataWithKey.getEntry()));
    }
    return result;
  }

}
