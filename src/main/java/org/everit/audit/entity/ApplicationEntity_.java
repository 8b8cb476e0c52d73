/*
 * Static JPA metamodel for ApplicationEntity. The persistence provider fills these fields at
 * startup, and Criteria queries use them to refer to the id, name and resource attributes without
 * strings.
 */
package org.everit.audit.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.everit.resource.entity.ResourceEntity;

@StaticMetamodel(ApplicationEntity.class)
public class ApplicationEntity_ {

  public static volatile SingularAttribute<ApplicationEntity, Long> applicationId;

  public static volatile SingularAttribute<ApplicationEntity, String> uniqueName;

  public static volatile SingularAttribute<ApplicationEntity, ResourceEntity> resource;
}
