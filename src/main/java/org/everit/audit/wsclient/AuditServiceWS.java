/*
 * Declares the audit service's three SOAP operations as a JAX-WS endpoint interface. Callers get a
 * proxy from AuditServiceWSService, and JAX-WS wraps each call's arguments in the request class
 * named by RequestWrapper.
 */
package org.everit.audit.wsclient;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Operation and wrapper element names are qualified by this namespace, and each wrapper below
 * repeats it.
 */
@WebService(targetNamespace = "http://jaxws.connector.audit.everit.org/", name = "AuditServiceWS")
@XmlSeeAlso({
    // Registers the package's ObjectFactory so JAXB knows the wrapper and data classes these
    // operations use.
    ObjectFactory.class
})
public interface AuditServiceWS {

  // Registers an application by name; the response wrapper is empty, so nothing comes back.
  @WebMethod
  @RequestWrapper(localName = "createApplication", targetNamespace = "http://jaxws.connector.audit.everit.org/",
      className = "org.everit.audit.wsclient.CreateApplication")
  @ResponseWrapper(localName = "createApplicationResponse", targetNamespace = "http://jaxws.connector.audit.everit.org/",
      className = "org.everit.audit.wsclient.CreateApplicationResponse")
  public void createApplication(
      @WebParam(name = "appName", targetNamespace = "") String appName);

  /**
   *
   * @param event
   * @throws EventLoggingException
   */
  @WebMethod
  @RequestWrapper(localName = "logEvent", targetNamespace = "http://jaxws.connector.audit.everit.org/",
      className = "org.everit.audit.wsclient.LogEvent")
  @ResponseWrapper(localName = "logEventResponse", targetNamespace = "http://jaxws.connector.audit.everit.org/",
      className = "org.everit.audit.wsclient.LogEventResponse")
  public void logEvent(
      @WebParam(name = "event", targetNamespace = "") Event event)
      throws EventLoggingException;

  // Sends a resource id along with the name; resourceId is a primitive long, so it is always sent,
  // even as zero.
  @WebMethod
  @RequestWrapper(localName = "createApplicationConnectedToResource",
      targetNamespace = "http://jaxws.connector.audit.everit.org/",
      className = "org.everit.audit.wsclient.CreateApplicationConnectedToResource")
  @ResponseWrapper(localName = "createApplicationConnectedToResourceResponse",
      targetNamespace = "http://jaxws.connector.audit.everit.org/",
      className = "org.everit.audit.wsclient.CreateApplicationConnectedToResourceResponse")
  public void createApplicationConnectedToResource(
      @WebParam(name = "appName", targetNamespace = "") String appName,
      @WebParam(name = "resourceId", targetNamespace = "") long resourceId);

}
