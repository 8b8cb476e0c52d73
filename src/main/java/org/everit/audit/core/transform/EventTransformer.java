/*
 * Converts a stored event entity, along with its type, application and data entries, into an Event
 * DTO. Each data entry is copied by the same rules EventDataTransformer applies.
 */
package org.everit.audit.core.transform;

import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.entity.EventDataEntity;
import org.everit.audit.entity.EventEntity;

/**
 * Transformer for transforming Event entities to Event DTO.
 */
public class EventTransformer {

  /**
   * Transforms an Event entity to DTO.
   *
   * @param ee
   *          The entity to be transformed.
   * @return The DTO.
   */
  public Event transform(final EventEntity ee) {
    // The save timestamp becomes epoch milliseconds through getTime, and the data array starts as
    // null until it is set below.
    Event e = new Event(ee.getEventId(), ee.getEventType().getName(), ee.getEventType()
        .getApplication().getUniqueName(), ee.getSaveTimeStamp().getTime(), null);
    // One slot per entry, filled in iteration order; an empty collection gives a zero-length
    // array.
    EventData[] eds = new EventData[ee.getEventDataCollection().size()];
    int i = 0;
    for (EventDataEntity ede : ee.getEventDataCollection()) {
      EventData ed = new EventData();
      ed.setBinaryValue(ede.getBinaryValue());
      ed.setEventDataType(ede.getEventDataType());
      ed.setName(ede.getName());
      ed.setNumberValue(ede.getNumberValue());
      // TEXT entries take the entity's text column; every other type takes its string column.
      ed.setTextValue(EventDataType.TEXT.equals(ede.getEventDataType()) ? ede.getTextValue()
          : ede.getStringValue());
      ed.setTimestampValue(ede.getTimeStampValue());
      eds[i] = ed;
      i++;
    }

    e.setEventDataArray(eds);

    return e;
  }
}
