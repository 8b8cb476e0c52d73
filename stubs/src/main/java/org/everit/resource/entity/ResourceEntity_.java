/*
 * Stand-in for the maker's resource library: the static metamodel of ResourceEntity.
 */
package org.everit.resource.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ResourceEntity.class)
public class ResourceEntity_ {

  public static volatile SingularAttribute<ResourceEntity, Long> resourceId;
}
