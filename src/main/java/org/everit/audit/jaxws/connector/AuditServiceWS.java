package org.everit.audit.jaxws.connector;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.everit.audit.api.AuditService;
import org.everit.audit.api.EventLoggingException;
import org.everit.audit.api.dto.Application;
import org.everit.audit.api.dto.DataFilter;
import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventType;
import org.everit.audit.api.dto.EventUi;
import org.everit.audit.api.dto.FieldWithType;
import org.everit.audit.jaxws.adapter.ApplicationAdapter;
import org.everit.audit.jaxws.adapter.DataFilterAdapter;
import org.everit.audit.jaxws.adapter.EventAdapter;
import org.everit.audit.jaxws.adapter.EventTypeAdapter;
import org.everit.audit.jaxws.adapter.EventUiPageAdapter;
import org.everit.audit.jaxws.adapter.FieldWithTypeAdapter;
import org.everit.audit.jaxws.adapter.LocaleAdapter;
import org.everit.audit.jaxws.adapter.RangeAdapter;
import org.everit.serviceutil.core.ServiceLocatorUtil;
import org.everit.util.core.paging.Page;
import org.everit.util.core.paging.Range;

/**
 * JAXWS connector for logging operation: Webservice operations that can be called from clients. Every parameter
 * have a name so the WSDL describes it more precisely
 */
@WebService
public class AuditServiceWS {

  /**
   * Creating new application to use this audit service.
   */
  @WebMethod
  public void createApplication(@WebParam(name = "appName") final String appName) {
    // Only the name is passed, so this overload creates an application with no resource attached.
    getAuditService().createApplication(appName);
  }

  /**
   * The SOAP parameter is a primitive long, so a resource id is always present in this operation's
   * request.
   */
  @WebMethod
  public void createApplicationConnectedToResource(@WebParam(name = "appName") final String appName,
      @WebParam(name = "resourceId") final long resourceId) {

    // Boxing to Long selects the two-argument overload that connects the new application to the
    // resource.
    getAuditService().createApplication(appName, Long.valueOf(resourceId));
  }

  @WebMethod
  @WebResult(name = "app")
  @XmlJavaTypeAdapter(value = ApplicationAdapter.class)
  public Application findAppByName(@WebParam(name = "appName") final String appName) {
    return getAuditService().findAppByName(appName);
  }

  /**
   * The service is looked up on every call rather than held in a field, so each operation uses
   * whatever AuditService is registered at call time.
   */
  private AuditService getAuditService() {
    return ServiceLocatorUtil.getService(AuditService.class);
  }

  /**
   * Returns the {@link EventType}-s of the specified application that match the given event name.
   *
   * @param selectedAppId
   *          Identifier of the selected application.
   * @param eventName
   *          Name of the event type searched.
   * @return List of {@link EventType}
   */
  @WebMethod
  @WebResult(name = "eventTypes")
  @XmlJavaTypeAdapter(EventTypeAdapter.class)
  public List<EventType> getEventTypeByNameForApplication(
      @WebParam(name = "selectedAppId") final Long selectedAppId,
      @WebParam(name = "eventName") final String eventName) {

    // The id is a boxed Long, so a request that omits it passes null through to the service.
    return getAuditService().getEventTypeByNameForApplication(selectedAppId, eventName);
  }

  /**
   * The parameter adapters turn the wire types into API types before this body runs, and
   * EventUiPageAdapter converts the returned page. Nothing is validated here; every filter goes to
   * the service unchanged.
   */
  @WebMethod
  @WebResult(name = "result")
  @XmlJavaTypeAdapter(EventUiPageAdapter.class)
  public Page<EventUi> getResult(
      @WebParam(name = "selectedAppId") final Long[] selectedAppId,
      @WebParam(name = "selectedEventTypeId") final Long[] selectedEventTypeId,
      @WebParam(name = "dataFields") final List<String> dataFields,
      @WebParam(name = "dataFilter") @XmlJavaTypeAdapter(DataFilterAdapter.class) final List<DataFilter> dataFilter,
      @WebParam(name = "eventsFrom") final Calendar eventsFrom,
      @WebParam(name = "eventsTo") final Calendar eventsTo,
      @WebParam(name = "range") @XmlJavaTypeAdapter(value = RangeAdapter.class) final Range range,
      @WebParam(name = "locale") @XmlJavaTypeAdapter(value = LocaleAdapter.class) final Locale locale) {

    return getAuditService().getResult(selectedAppId, selectedEventTypeId, dataFields, dataFilter, eventsFrom,
        eventsTo, range, locale);
  }

  /**
   * Both id arrays are passed as received, including null or empty ones.
   */
  @WebMethod
  @WebResult(name = "fieldsWithTypes")
  @XmlJavaTypeAdapter(FieldWithTypeAdapter.class)
  public List<FieldWithType> getResultFieldsWithTypes(
      @WebParam(name = "selectedAppId") final Long[] selectedAppId,
      @WebParam(name = "selectedEventTypeId") final Long[] selectedEventTypeId) {

    return getAuditService().getResultFieldsWithTypes(selectedAppId, selectedEventTypeId);
  }

  /**
   * Logging {@link Event}-s.
   *
   * @param event
   *          {@link Event} object to be logged
   * @throws EventLoggingException
   *           If the audit service fails to log the event.
   */
  @WebMethod
  public void logEvent(@WebParam(name = "event") @XmlJavaTypeAdapter(value = EventAdapter.class) final Event event)
      throws EventLoggingException {
    // The declared EventLoggingException is not caught here, so JAX-WS reports it to the client as
    // a SOAP fault.
    getAuditService().logEvent(event);
  }
}
