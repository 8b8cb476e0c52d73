/*
 * Stand-in for the maker's resource library: the resource that applications and event types
 * belong to.
 */
package org.everit.resource.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A resource with its type.
 */
@Entity(name = "RESOURCE_ENTITY")
public class ResourceEntity implements Serializable {

  private static final long serialVersionUID = 1L;

  @Id
  @Column(name = "RESOURCE_ID")
  @GeneratedValue
  private Long resourceId;

  @Column(name = "RESOURCE_TYPE")
  private String resourceType;

  protected ResourceEntity() {
  }

  public ResourceEntity(final String resourceType) {
    this.resourceType = resourceType;
  }

  public Long getResourceId() {
    return resourceId;
  }
}
