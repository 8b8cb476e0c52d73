/*
 * Maps one audit event onto AUDIT_EVENT: its event type, the resource that was authenticated when
 * it was saved, its save time and its list of data items. The data items are held through a
 * one-way one-to-many whose EVENT_ID foreign key sits in AUDIT_EVENT_DATA. Persisting an event
 * also persists the new items in its list. Apart from changes to the returned list, the object
 * stays as the constructor built it.
 */
package org.everit.audit.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.everit.resource.entity.ResourceEntity;
import org.hibernate.annotations.Index;
import org.hibernate.annotations.Table;

/**
 * Entity for storing the events.
 */
@Entity(name = "AUDIT_EVENT")
@Table(appliesTo = "AUDIT_EVENT", indexes = {
    @Index(name = "AUDIT_EVENT_TIME", columnNames = { "EVENT_ID", "SAVE_TIMESTAMP" }) })
public class EventEntity implements Serializable {

  private static final long serialVersionUID = 5500356787452491940L;

  @ManyToOne
  @JoinColumn(name = "RESOURCE_ID")
  private ResourceEntity authenticatedResource;

  // Only persist cascades, so removing or merging an event does not touch its data rows. The
  // constructor replaces this default empty list with the list it is given.
  @OneToMany(cascade = CascadeType.PERSIST)
  @JoinColumn(name = "EVENT_ID", referencedColumnName = "EVENT_ID")
  private List<EventDataEntity> eventDataCollection = new ArrayList<EventDataEntity>();

  @Id
  @Column(name = "EVENT_ID")
  @GeneratedValue
  private Long eventId;

  @ManyToOne
  @JoinColumn(name = "EVENT_TYPE_ID")
  private EventTypeEntity eventType;

  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "SAVE_TIMESTAMP", unique = false)
  private Calendar saveTimeStamp;

  // Used by the JPA provider; it leaves the list empty and every other field null.
  protected EventEntity() {
  }

  public EventEntity(final EventTypeEntity eventType,
      final List<EventDataEntity> eventDataCollection,
      final Calendar saveTimeStamp,
      final ResourceEntity authenticatedResource) {

    this.eventDataCollection = eventDataCollection;
    this.saveTimeStamp = saveTimeStamp;
    this.authenticatedResource = authenticatedResource;
    this.eventType = eventType;
  }

  public ResourceEntity getAuthenticatedResource() {
    return authenticatedResource;
  }

  public List<EventDataEntity> getEventDataCollection() {
    return eventDataCollection;
  }

  public Long getEventId() {
    return eventId;
  }

  public EventTypeEntity getEventType() {
    return eventType;
  }

  public Calendar getSaveTimeStamp() {
    return saveTimeStamp;
  }
}
