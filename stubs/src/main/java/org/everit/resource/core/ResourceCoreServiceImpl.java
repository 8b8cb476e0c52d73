/*
 * Stand-in for the maker's resource library: resources kept with the EntityManager it is given.
 */
package org.everit.resource.core;

import javax.persistence.EntityManager;

import org.everit.resource.core.api.ResourceCoreService;
import org.everit.resource.entity.ResourceEntity;

/**
 * Keeps resources in the audit database.
 */
public class ResourceCoreServiceImpl implements ResourceCoreService {

  private final EntityManager em;

  public ResourceCoreServiceImpl(final EntityManager em) {
    this.em = em;
  }

  @Override
  public ResourceEntity createResourceEntity(final String resourceType) {
    ResourceEntity resourceEntity = new ResourceEntity(resourceType);
    em.persist(resourceEntity);
    return resourceEntity;
  }

  @Override
  public ResourceEntity getResourceEntityById(final Long resourceId) {
    return em.find(ResourceEntity.class, resourceId);
  }
}
