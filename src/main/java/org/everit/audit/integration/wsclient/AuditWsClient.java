/*
 * Wraps the SOAP audit service: the constructor binds a service proxy to the given WSDL URL, and
 * logEvent forwards each event through it.
 */
package org.everit.audit.integration.wsclient;

import java.net.URL;

import javax.xml.namespace.QName;

import org.everit.audit.wsclient.AuditServiceWSService;
import org.everit.audit.wsclient.Event;
import org.everit.audit.wsclient.EventLoggingException;

public class AuditWsClient {

  private final AuditServiceWSService ws;

  public AuditWsClient(URL url) {
    this.ws = new AuditServiceWSService(url,
        new QName("http://jaxws.connector.audit.everit.org/", "AuditServiceWSService"));

  }

  public void logEvent(Event event) throws EventLoggingException {
    // A fresh port proxy is requested from the service on every call.
    ws.getAuditServiceWSPort().logEvent(event);
  }

}
