package org.everit.audit.core.transform;

import org.everit.audit.api.dto.EventType;
import org.everit.audit.entity.EventTypeEntity;

/**
 * Transformer for transforming EventType entities to EventType DTO's.
 */
public class EventTypeTransformer {

  /**
   * Transforms the entity into a DTO.
   *
   * @param ete
   *          The entity.
   * @return The DTO.
   */
  public EventType transform(final EventTypeEntity ete) {
    // Only the id and the name are carried over to the DTO.
    return new EventType(ete.getEventTypeId(), ete.getName());
  }
}
