/*
 * Exposes audit operations as SOAP web methods, forwarding each call to an AuditService looked up
 * through the service locator per request; the class keeps no state between calls.
 */
package org.everit.audit.connector.jaxws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.everit.audit.api.AuditService;
import org.everit.audit.api.EventLoggingException;
import org.everit.audit.api.dto.Event;
import org.everit.serviceutil.core.ServiceLocatorUtil;

/**
 * Web service that delegates its calls to the {@link AuditService}.
 */
@WebService
public class AuditServiceWS {

  @WebMethod
  public void createApplication(
      @WebParam(name = "appName") final String appName) {
    getAuditService().createApplication(appName);
  }

  @WebMethod
  public void createApplicationConnectedToResource(
      @WebParam(name = "appName") final String appName,
      @WebParam(name = "resourceId") final long resourceId) {
    // Boxing resourceId to a Long selects the createApplication overload that links the
    // application to a resource.
    getAuditService().createApplication(appName, Long.valueOf(resourceId));
  }

  private AuditService getAuditService() {
    return ServiceLocatorUtil.getService(AuditService.class);
  }

  @WebMethod
  public void logEvent(@WebParam(name = "event") final Event event) throws EventLoggingException {
    // EventLoggingException propagates to the web service caller as a fault.
    getAuditService().logEvent(event);
  }
}
