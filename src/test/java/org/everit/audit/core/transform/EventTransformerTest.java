/*
 * Checks that turning a stored event entity into an Event DTO takes the text of a STRING field
 * from the entity's string column and the text of a TEXT field from its text column. Both columns
 * are filled with different values, so reading the wrong column shows up in the assertion. The
 * entity's data list order carries over to the resulting array.
 */
package org.everit.audit.core.transform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Calendar;

import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.entity.ApplicationEntity;
import org.everit.audit.entity.EventDataEntity;
import org.everit.audit.entity.EventEntity;
import org.everit.audit.entity.EventTypeEntity;
import org.junit.jupiter.api.Test;

class EventTransformerTest {

  /**
   * Sets both text columns, prefixed "short" and "long", so the value read back reveals which
   * column was used.
   */
  private static EventDataEntity data(final String name, final EventDataType type) {
    EventDataEntity ede = new EventDataEntity();
    ede.setName(name);
    ede.setEventDataType(type);
    ede.setStringValue("short " + name);
    ede.setTextValue("long " + name);
    return ede;
  }

  @Test
  void takesTheTextOfEachTypeFromItsColumn() {
    EventTypeEntity type = new EventTypeEntity("order", null, new ApplicationEntity("shop", null));
    EventEntity entity = new EventEntity(type, Arrays.asList(data("item", EventDataType.STRING),
        data("note", EventDataType.TEXT)), Calendar.getInstance(), null);

    Event event = new EventTransformer().transform(entity);

    assertEquals("short item", event.getEventDataArray()[0].getTextValue());
    assertEquals("long note", event.getEventDataArray()[1].getTextValue());
  }
}
