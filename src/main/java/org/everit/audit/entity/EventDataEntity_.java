/*
 * Static JPA metamodel for EventDataEntity, with one attribute for each persistent field. The
 * provider assigns them when the persistence unit starts, so they are null before then. Criteria
 * queries use them to filter data items by name, type or value.
 */
package org.everit.audit.entity;

import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.everit.audit.api.dto.EventDataType;

@StaticMetamodel(EventDataEntity.class)
public class EventDataEntity_ {

  public static volatile SingularAttribute<EventDataEntity, Long> eventDataId;

  public static volatile SingularAttribute<EventDataEntity, String> name;

  public static volatile SingularAttribute<EventDataEntity, EventDataType> eventDataType;

  public static volatile SingularAttribute<EventDataEntity, String> stringValue;

  public static volatile SingularAttribute<EventDataEntity, Double> numberValue;

  public static volatile SingularAttribute<EventDataEntity, byte[]> binaryValue;

  public static volatile SingularAttribute<EventDataEntity, String> textValue;

  public static volatile SingularAttribute<EventDataEntity, Calendar> timeStampValue;
}
