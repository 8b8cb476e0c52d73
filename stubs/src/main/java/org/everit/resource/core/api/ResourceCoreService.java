/*
 * Stand-in for the maker's resource library: creates and finds resources.
 */
package org.everit.resource.core.api;

import org.everit.resource.entity.ResourceEntity;

/**
 * Manages resources.
 */
public interface ResourceCoreService {

  /**
   * Creates and persists a resource of the type.
   */
  ResourceEntity createResourceEntity(String resourceType);

  /**
   * Returns the resource with the id, or null if there is none.
   */
  ResourceEntity getResourceEntityById(Long resourceId);
}
