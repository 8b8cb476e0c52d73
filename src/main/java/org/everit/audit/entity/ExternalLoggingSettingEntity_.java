/*
 * Static JPA metamodel for ExternalLoggingSettingEntity. The provider fills each attribute at
 * startup, so Criteria queries can select settings by the filters, the optional flag or the
 * properties without naming attributes as strings.
 */
package org.everit.audit.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExternalLoggingSettingEntity.class)
public class ExternalLoggingSettingEntity_ {
  public static volatile SingularAttribute<ExternalLoggingSettingEntity, Long> id;

  public static volatile SingularAttribute<ExternalLoggingSettingEntity, String> applicationFilter;

  public static volatile SingularAttribute<ExternalLoggingSettingEntity, String> eventTypeFilter;

  public static volatile SingularAttribute<ExternalLoggingSettingEntity, String> serviceFilter;

  public static volatile SingularAttribute<ExternalLoggingSettingEntity, Boolean> optional;

  public static volatile SingularAttribute<ExternalLoggingSettingEntity, String> properties;
}
