/*
 * Static JPA metamodel for EventTypeEntity. The provider assigns these fields at startup, and
 * Criteria queries use name and application to find a type within one application.
 */
package org.everit.audit.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.everit.resource.entity.ResourceEntity;

@StaticMetamodel(EventTypeEntity.class)
public class EventTypeEntity_ {

  public static volatile SingularAttribute<EventTypeEntity, Long> eventTypeId;

  public static volatile SingularAttribute<EventTypeEntity, String> name;

  public static volatile SingularAttribute<EventTypeEntity, ResourceEntity> resource;

  public static volatile SingularAttribute<EventTypeEntity, ApplicationEntity> application;
}
