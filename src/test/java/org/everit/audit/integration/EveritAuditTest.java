/*
 * Tests event building through EveritAudit. An event builder collects name/value pairs, a
 * SimpleTransformer turns each value into typed EventData by the type registered for its key, and
 * build() appends four context entries after the caller's data. Types come from a Map, from
 * Properties, or from a SimpleTransformer built without arguments, which accepts the AMOUNT key
 * but not an arbitrary one. The signed-in resource is set on the current AuthenticationContext and
 * cleared after each test, because build() reads the user from it.
 */
package org.everit.audit.integration;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.integration.exception.TransformerException;
import org.everit.audit.integration.iface.EventBuilder;
import org.everit.authentication.api.context.AuthenticationContext;
import org.everit.authentication.api.dto.AuthenticatedResource;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EveritAuditTest {

  private static void assertEntry(final EventData data, final String name, final EventDataType type) {
    assertEquals(name, data.getName());
    assertEquals(type, data.getEventDataType());
  }

  /**
   * Clears the signed-in resource so a user set by one test cannot show up in another test's
   * events.
   */
  @AfterEach
  void signOut() {
    AuthenticationContext.getCurrentInstance().setAuthenticatedResource(null);
  }

  @Test
  void buildsEventWithMapTypesAndSignedInUser() {
    Map<String, EventDataType> types = new HashMap<>();
    types.put("orderId", EventDataType.NUMBER);
    types.put("note", EventDataType.TEXT);
    EveritAudit audit = new EveritAudit("shop", SimpleTransformer.fromDataTypeMap(types));
    AuthenticationContext.getCurrentInstance().setAuthenticatedResource(new AuthenticatedResource(42L, "alice"));

    // The integer 7 becomes the number 7.0 because orderId is registered as NUMBER.
    Event event = audit.getEventBuilder("order").addData("orderId", 7).addData("note", "first").build();

    assertEquals("shop", event.getApplicationName());
    assertEquals("order", event.getName());
    EventData[] data = event.getEventDataArray();
    // Two caller entries plus four context entries in a fixed order: session, transaction, user
    // resource and user principal.
    assertEquals(6, data.length);
    assertEntry(data[0], "orderId", EventDataType.NUMBER);
    assertEquals(7.0, data[0].getNumberValue());
    assertEntry(data[1], "note", EventDataType.TEXT);
    assertEquals("first", data[1].getTextValue());
    assertEntry(data[2], CommonAuditObjects.SESSION, EventDataType.STRING);
    assertNull(data[2].getTextValue());
    assertEntry(data[3], CommonAuditObjects.TRANSACTION, EventDataType.STRING);
    assertEquals("0", data[3].getTextValue());
    assertEntry(data[4], CommonAuditObjects.USER_RESOURCE, EventDataType.NUMBER);
    assertEquals(42.0, data[4].getNumberValue());
    assertEntry(data[5], CommonAuditObjects.USER_PRINCIPAL, EventDataType.STRING);
    assertEquals("alice", data[5].getTextValue());
  }

  @Test
  void buildsEventWithPropertiesTypesAndNobodySignedIn() {
    Properties types = new Properties();
    types.setProperty("startedAt", "TIMESTAMP");
    types.setProperty("payload", "BINARY");
    EveritAudit audit = new EveritAudit("shop", SimpleTransformer.fromProperies(types));
    // An instant 1000000 ms after the epoch, stored as a TIMESTAMP Calendar that must give back
    // the same Date.
    Date startedAt = new Date(1000000L);

    Event event = audit.getEventBuilder("upload").addData("startedAt", startedAt)
        .addData("payload", new byte[] { 1, 2 }).build();

    EventData[] data = event.getEventDataArray();
    assertEntry(data[0], "startedAt", EventDataType.TIMESTAMP);
    assertEquals(startedAt, data[0].getTimestampValue().getTime());
    assertEntry(data[1], "payload", EventDataType.BINARY);
    assertArrayEquals(new byte[] { 1, 2 }, data[1].getBinaryValue());
    // With nobody signed in, the user resource entry is 0 and the principal is null.
    assertEquals(0.0, data[4].getNumberValue());
    assertNull(data[5].getTextValue());
  }

  @Test
  void refusesEmptyEventsAndUnregisteredKeys() {
    EveritAudit audit = new EveritAudit("shop", new SimpleTransformer());
    EventBuilder builder = audit.getEventBuilder("empty");

    // Building with no data at all is refused.
    assertThrows(IllegalArgumentException.class, builder::build);
    TransformerException e = assertThrows(TransformerException.class,
        () -> builder.addData("nobodyRegisteredThis", "value"));
    // The message names the unknown key in square brackets.
    assertTrue(e.getMessage().contains("[nobodyRegisteredThis]"));
  }

  @Test
  void summarizesCollectedData() {
    EveritAudit audit = new EveritAudit("shop", new SimpleTransformer());

    EventBuilder builder = audit.getEventBuilder("pay").addData(CommonAuditObjects.AMOUNT, 5);

    // toString shows the app name, the event type and each entry with its index. Context entries
    // are only added by build(), so only amount appears here.
    assertEquals("Appname: shop EventType: pay Data: [  [0: amount, number value: 5.0 ] ]", builder.toString());
  }

  @Test
  void transformerConvertsSupportedValuesAndRefusesOthers() {
    SimpleTransformer transformer = new SimpleTransformer();
    // Month 1 is February, since GregorianCalendar months count from zero.
    GregorianCalendar calendar = new GregorianCalendar(2020, 1, 3);

    assertEquals(new Date(5L), transformer.transform("d", EventDataType.TIMESTAMP, new Date(5L))
        .getTimestampValue().getTime());
    assertEquals(calendar.getTime(), transformer.transform("c", EventDataType.TIMESTAMP, calendar)
        .getTimestampValue().getTime());
    // The float 2.5 widens to exactly the double 2.5.
    assertEquals(2.5, transformer.transform("n", EventDataType.NUMBER, 2.5f).getNumberValue());
    // A Throwable stored as TEXT becomes its stack trace: the toString line followed by
    // tab-indented "at" frames.
    String trace = transformer.transform("t", EventDataType.TEXT, new IllegalStateException("boom")).getTextValue();
    assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
    assertTrue(trace.contains("\tat "));

    // A String is refused for each non-text type with the same message.
    for (EventDataType type : new EventDataType[] { EventDataType.TIMESTAMP, EventDataType.NUMBER,
        EventDataType.BINARY }) {
      TransformerException e = assertThrows(TransformerException.class,
          () -> transformer.transform("x", type, "text"));
      assertEquals("Unexpected value type", e.getMessage());
    }
  }
}
