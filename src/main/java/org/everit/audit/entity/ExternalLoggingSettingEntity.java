/*
 * Maps one external logging setting row: an application filter, an event type filter, a service
 * filter, an optional flag and a properties string. The no-argument constructor serves JPA, and
 * the full constructor sets every field, including the id. The class has no setters, so its values
 * can only be read after construction.
 */
package org.everit.audit.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity for storing the external logging settings.
 */
@Entity
@Table(name = "AUDIT_EXTERNAL_LOGGING_SETTING")
public class ExternalLoggingSettingEntity {

  /**
   * Shared length, in generated DDL, for the four text columns.
   */
  private static final int MAX_FIELD_LENGTH = 2000;

  @Id
  @Column(name = "EXTERNAL_LOGGING_SETTING_ID")
  @GeneratedValue
  private Long id = null;

  @Column(name = "EXTERNAL_LOGGING_SETTING_APPLICATION_FILTER", length = MAX_FIELD_LENGTH)
  private String applicationFilter = null;

  @Column(name = "EXTERNAL_LOGGING_SETTING_EVENT_TYPE_FILTER", length = MAX_FIELD_LENGTH)
  private String eventTypeFilter = null;

  @Column(name = "EXTERNAL_LOGGING_SETTING_SERVICE_FILTER", length = MAX_FIELD_LENGTH)
  private String serviceFilter = null;

  /**
   * A boxed Boolean, so the column can hold null as well as true or false.
   */
  @Column(name = "EXTERNAL_LOGGING_SETTING_OPTIONAL")
  private Boolean optional = null;

  @Column(name = "EXTERNAL_LOGGING_SETTING_PROPERTIES", length = MAX_FIELD_LENGTH)
  private String properties = null;

  public ExternalLoggingSettingEntity() {
  }

  /**
   * Constructor.
   */
  public ExternalLoggingSettingEntity(final Long id, final String applicationFilter,
      final String eventTypeFilter, final String serviceFilter,
      final Boolean optional, final String properties) {

    // A null id leaves the value to @GeneratedValue when the entity is persisted.
    this.id = id;
    this.applicationFilter = applicationFilter;
    this.eventTypeFilter = eventTypeFilter;
    this.serviceFilter = serviceFilter;
    this.optional = optional;
    this.properties = properties;
  }

  public String getApplicationFilter() {
    return applicationFilter;
  }

  public String getEventTypeFilter() {
    return eventTypeFilter;
  }

  public Long getId() {
    return id;
  }

  public Boolean getOptional() {
    return optional;
  }

  public String getProperties() {
    return properties;
  }

  public String getServiceFilter() {
    return serviceFilter;
  }

}
