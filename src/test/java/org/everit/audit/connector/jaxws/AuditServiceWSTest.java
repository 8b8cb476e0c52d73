/*
 * Exercises the SOAP connector end to end through the generated wsclient stubs. A single port is
 * built once from the running server's WSDL and shared by both tests. Applications and an event
 * are sent over the wire, then the results are checked through the in-process audit service, so
 * both sides see the same server state. An event for an unknown application must come back as a
 * SOAP fault.
 */
package org.everit.audit.connector.jaxws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URL;
import java.util.Collections;

import javax.xml.namespace.QName;

import org.everit.audit.api.dto.Application;
import org.everit.audit.server.AuditServer;
import org.everit.audit.server.RunningServer;
import org.everit.audit.wsclient.AuditServiceWS;
import org.everit.audit.wsclient.AuditServiceWSService;
import org.everit.audit.wsclient.Event;
import org.everit.audit.wsclient.EventData;
import org.everit.audit.wsclient.EventDataType;
import org.everit.audit.wsclient.EventLoggingException;
import org.everit.util.core.paging.Range;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The older connector through the client library's wsclient.
 */
class AuditServiceWSTest extends RunningServer {

  private static AuditServiceWS port;

  /**
   * Builds a "pay" event for the given application with one NUMBER field "amount" of 3.0, added to
   * the list the getter returns rather than set.
   */
  private static Event event(final String app) {
    EventData amount = new EventData();
    amount.setName("amount");
    amount.setEventDataType(EventDataType.NUMBER);
    amount.setNumberValue(3.0);
    Event event = new Event();
    event.setApplicationName(app);
    event.setName("pay");
    event.getEventDataArray().add(amount);
    return event;
  }

  @BeforeAll
  static void connect() throws Exception {
    // The WSDL is read from the connector path with "?wsdl" appended, and the QName must match the
    // service name declared in that WSDL or JAX-WS cannot resolve the port.
    port = new AuditServiceWSService(new URL(soapAddress(AuditServer.CONNECTOR_PATH) + "?wsdl"),
        new QName("http://jaxws.connector.audit.everit.org/", "AuditServiceWSService")).getAuditServiceWSPort();
  }

  @Test
  void createsApplicationsAndLogsEvents() throws Exception {
    port.createApplication("oldApp");
    Application created = auditService().findAppByName("oldApp");
    // Passing the first application's resource id links the second application to that same
    // resource, which the first assertion checks.
    port.createApplicationConnectedToResource("oldAppToo", created.getResourceId());

    port.logEvent(event("oldApp"));

    assertEquals(created.getResourceId(), auditService().findAppByName("oldAppToo").getResourceId());
    // Searching the first application for the "amount" field within the first ten results must
    // find exactly the one event sent over SOAP.
    assertEquals(1, auditService().findEvents(new Long[] { created.getApplicationId() }, null,
        Collections.singletonList("amount"), null, null, null, null, new Range(0, 10L)).getNumberOfAllElements());
  }

  @Test
  void unknownApplicationComesBackAsFault() {
    EventLoggingException e = assertThrows(EventLoggingException.class, () -> port.logEvent(event("nowhere")));

    // The server's failure arrives as the stub's fault exception, whose fault info carries the
    // server's message text.
    assertEquals("Application does not exist: nowhere", e.getFaultInfo().getMessage());
  }
}
