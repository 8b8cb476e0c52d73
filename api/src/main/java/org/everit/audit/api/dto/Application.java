/*
 * Immutable, serializable value naming an audited application by id and name, with the id of the
 * resource it is tied to; findAppByName and getApplications in AuditService return it.
 */
package org.everit.audit.api.dto;

import java.io.Serializable;

/**
 * An application whose events are audited.
 */
public class Application implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Long applicationId;

  private final String appName;

  private final Long resourceId;

  public Application(final Long applicationId, final String appName, final Long resourceId) {
    this.applicationId = applicationId;
    this.appName = appName;
    this.resourceId = resourceId;
  }

  public Long getApplicationId() {
    return applicationId;
  }

  public String getAppName() {
    return appName;
  }

  public Long getResourceId() {
    return resourceId;
  }
}
