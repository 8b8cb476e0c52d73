package org.everit.audit.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.everit.resource.entity.ResourceEntity;
import org.hibernate.annotations.Index;
import org.hibernate.annotations.Table;

/**
 * Entity for storing the applications.
 */
@Entity(name = "AUDIT_APPLICATION")
@Table(appliesTo = "AUDIT_APPLICATION", indexes = { @Index(name = "APPLICATION_NAME_INDEX",
    columnNames = { "APPLICATION_NAME" }) })
public class ApplicationEntity implements Serializable {
  // The JPA entity name AUDIT_APPLICATION also serves as the table name, and the Hibernate @Table
  // appliesTo must match it. Renaming one without the other detaches the name index.
  private static final long serialVersionUID = 7172437169103498031L;

  @Id
  @Column(name = "APPLICATION_ID")
  @GeneratedValue
  private Long applicationId;

  // Unique at the database level, so storing a second application with an existing name fails on
  // flush.
  @Column(name = "APPLICATION_NAME", unique = true)
  private String uniqueName;

  @ManyToOne
  @JoinColumn(name = "RESOURCE_ID")
  private ResourceEntity resource;

  // Needed by JPA to instantiate loaded rows.
  protected ApplicationEntity() {
  }

  /**
   * Constructor with 2 arguments.
   *
   * @param uniqueName The name of the application. This has to be unique.
   * @param resource
   *          The resource, which is responsible for the management of this application.
   */
  public ApplicationEntity(final String uniqueName, final ResourceEntity resource) {
    this.uniqueName = uniqueName;
    this.resource = resource;
  }

  // Null until the entity has been persisted and flushed.
  public Long getApplicationId() {
    return applicationId;
  }

  public ResourceEntity getResource() {
    return resource;
  }

  public String getUniqueName() {
    return uniqueName;
  }

  public void setUniqueName(final String uniqueName) {
    this.uniqueName = uniqueName;
  }
}
