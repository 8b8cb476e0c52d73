/*
 * Sends an event to the AuditService found through ServiceLocatorUtil, looking the service up
 * again on every call.
 */
package org.everit.audit.integration;

import org.everit.audit.api.AuditService;
import org.everit.audit.api.EventLoggingException;
import org.everit.audit.api.dto.Event;
import org.everit.serviceutil.core.ServiceLocatorException;
import org.everit.serviceutil.core.ServiceLocatorUtil;

/**
 * API facade for sending events to the Audit service.
 */
public final class AuditLogger {

  public static void logEvent(final Event auditableEvent) throws EventLoggingException {
    try {
      AuditService auditService = ServiceLocatorUtil.getService(AuditService.class);
      auditService.logEvent(auditableEvent);
    } catch (ServiceLocatorException e) {
      // A lookup failure is rethrown as the API's EventLoggingException, so callers catch one
      // checked type.
      throw new EventLoggingException(e);
    }
  }

  private AuditLogger() {
  }

}
