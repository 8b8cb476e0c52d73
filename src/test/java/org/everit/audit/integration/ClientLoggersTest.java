package org.everit.audit.integration;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Properties;

import javax.naming.InitialContext;

import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.api.dto.EventUi;
import org.everit.audit.server.AuditServer;
import org.everit.audit.server.RunningServer;
import org.everit.util.core.paging.Range;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientLoggersTest extends RunningServer {

  /**
   * Takes the first search result of the application that carries the given field, then rereads it
   * by id so that every stored field is returned, not only the one searched for.
   */
  private static EventUi storedEvent(final String app, final String field) {
    Long appId = auditService().findAppByName(app).getApplicationId();
    EventUi found = auditService().findEvents(new Long[] { appId }, null, Collections.singletonList(field), null,
        null, null, null, new Range(0, 10L)).getElements().get(0);
    return auditService().getEventById(found.getId());
  }

  @BeforeAll
  static void bindAuditProperties() throws Exception {
    Properties auditProperties = new Properties();
    auditProperties.setProperty("APPLICATION_AUDIT_URL", soapAddress(AuditServer.CONNECTOR_PATH) + "?wsdl");
    new InitialContext().bind("auditProperties", auditProperties);
    auditService().createApplication("wsApp");
    auditService().createApplication("localApp");
  }

  @Test
  void wsLoggerStoresEventWithEveryDataType() throws Exception {
    // GregorianCalendar months count from zero, so 4 is May; the time of day must also survive the
    // round trip.
    GregorianCalendar due = new GregorianCalendar(2021, 4, 6, 7, 8, 9);

    // One event covers all five data types, so the SOAP round trip is checked for each of them.
    AuditWSLogger.logEvent(new Event(null, "upload", "wsApp", null, new EventData[] {
        new EventData("item", true, "apple"), new EventData("note", false, "a long note"),
        new EventData("amount", 2.5), new EventData("due", due), new EventData("raw", new byte[] { 4, 5 }) }));

    EventUi stored = storedEvent("wsApp", "item");
    Map<String, EventData> data = stored.getEventData();
    assertEquals("upload", stored.getName());
    assertEquals("apple", data.get("item").getTextValue());
    assertEquals("a long note", data.get("note").getTextValue());
    assertEquals(2.5, data.get("amount").getNumberValue());
    assertEquals(due.getTime(), data.get("due").getTimestampValue().getTime());
    assertArrayEquals(new byte[] { 4, 5 }, data.get("raw").getBinaryValue());
  }

  @Test
  void auditLoggerLogsInProcess() throws Exception {
    // AuditLogger needs no URL; its event is read back the same way as the SOAP one.
    AuditLogger.logEvent(new Event(null, "local", "localApp", null,
        new EventData[] { new EventData("amount", 1.5) }));

    assertEquals(1.5, storedEvent("localApp", "amount").getEventData().get("amount").getNumberValue());
  }
}
