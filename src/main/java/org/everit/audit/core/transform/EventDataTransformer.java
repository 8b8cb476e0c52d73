package org.everit.audit.core.transform;

import org.everit.audit.api.dto.EventData;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.entity.EventDataEntity;

/**
 * Transformer for transforming EventData entities to EventData data transfer objects.
 */
public class EventDataTransformer {

  /**
   * Transforms EventData entity to data transfer object.
   *
   * @param ede
   *          The data that must be transformed.
   * @return The transformed object.
   */
  public EventData transform(final EventDataEntity ede) {
    EventData ed = new EventData();
    // A null entity fails here with a NullPointerException.
    ed.setBinaryValue(ede.getBinaryValue());
    ed.setEventDataType(ede.getEventDataType());
    ed.setName(ede.getName());
    ed.setNumberValue(ede.getNumberValue());
    // The DTO's text value comes from the entity's text column for TEXT data and from its string
    // column otherwise.
    ed.setTextValue(EventDataType.TEXT.equals(ede.getEventDataType()) ? ede.getTextValue()
        : ede.getStringValue());
    ed.setTimestampValue(ede.getTimeStampValue());
    return ed;
  }
}
