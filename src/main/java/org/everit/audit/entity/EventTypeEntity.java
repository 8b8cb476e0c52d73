package org.everit.audit.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.everit.resource.entity.ResourceEntity;
import org.hibernate.annotations.Index;

/**
 * Entity for storing the event types.
 */
@Entity(name = "AUDIT_EVENT_TYPE")
@Table(uniqueConstraints = { @UniqueConstraint(columnNames = { "APPLICATION_ID", "NAME" }) })
@org.hibernate.annotations.Table(appliesTo = "AUDIT_EVENT_TYPE",
    indexes = { @Index(name = "AUDIT_EVENT_TYPE_NAME", columnNames = { "APPLICATION_ID", "NAME" }) })
public class EventTypeEntity implements Serializable {
  private static final long serialVersionUID = 5978598330815631528L;

  // Every event type must belong to an application, so persisting one with a null application
  // fails.
  @ManyToOne
  @JoinColumn(name = "APPLICATION_ID", nullable = false)
  private ApplicationEntity application;

  @Id
  @Column(name = "EVENT_TYPE_ID")
  @GeneratedValue
  private Long eventTypeId;

  // Not unique on its own: the same name may exist in different applications, but only once per
  // application through the (APPLICATION_ID, NAME) constraint.
  @Column(name = "NAME", unique = false)
  private String name;

  // Optional by default.
  @ManyToOne
  @JoinColumn(name = "RESOURCE_ID")
  private ResourceEntity resource;

  // Needed by JPA to instantiate loaded rows.
  protected EventTypeEntity() {
  }

  /**
   * Constructor for the {@link EventTypeEntity}.
   *
   * @param name
   *          The name of the event type.
   * @param resource
   *          The resource, which is responsible for the management of the event type.
   * @param application
   *          The application associated with this audit event type.
   */
  public EventTypeEntity(final String name, final ResourceEntity resource,
      final ApplicationEntity application) {

    this.name = name;
    this.resource = resource;
    this.application = application;
  }

  public ApplicationEntity getApplication() {
    return application;
  }

  public Long getEventTypeId() {
    return eventTypeId;
  }

  public String getName() {
    return name;
  }

  public ResourceEntity getResource() {
    return resource;
  }
}
