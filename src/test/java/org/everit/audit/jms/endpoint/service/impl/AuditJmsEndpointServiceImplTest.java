/*
 * Tests the JMS endpoint. Events sent through the JMS client must reach the audit service with
 * their data, and other messages must be reported on standard error without stopping the receiver.
 * The JNDI names of the connection factory and the queue are loaded once before the tests; both
 * client() and the raw producer depend on them. Because storage happens after sending, each test
 * polls the service through awaitStored.
 */
package org.everit.audit.jms.endpoint.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.api.dto.EventUi;
import org.everit.audit.jms.client.service.AuditJmsService;
import org.everit.audit.jms.client.service.impl.AuditJmsServiceImpl;
import org.everit.audit.server.AuditServer;
import org.everit.audit.server.RunningServer;
import org.everit.util.core.paging.Page;
import org.everit.util.core.paging.Range;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AuditJmsEndpointServiceImplTest extends RunningServer {

  /**
   * Shared by all tests and empty until readJndiSettings fills it. Before that, getProperty would
   * give null names.
   */
  private static Properties jndiSettings = new Properties();

  private static AuditJmsService client() throws Exception {
    return new AuditJmsServiceImpl(jndiSettings.getProperty("connectionFactoryJndiName"),
        jndiSettings.getProperty("queueJndiName"));
  }

  /**
   * Polls for the application's events that carry an item field, up to 100 times with 100 ms
   * pauses. It returns the first non-empty page.
   */
  private static Page<EventUi> awaitStored(final String app) throws Exception {
    Long appId = auditService().findAppByName(app).getApplicationId();
    for (int i = 0; i < 100; i++) {
      Page<EventUi> page = auditService().findEvents(new Long[] { appId }, null, Collections.singletonList("item"),
          null, null, null, null, new Range(0, 10L));
      if (!page.getElements().isEmpty()) {
        return page;
      }
      Thread.sleep(100);
    }
    throw new AssertionError("No event of " + app + " stored");
  }

  /**
   * Both applications are created once here, before any test logs to them.
   */
  @BeforeAll
  static void readJndiSettings() throws Exception {
    try (InputStream in = AuditServer.class.getResourceAsStream(AuditServer.JNDI_SETTINGS)) {
      jndiSettings.load(in);
    }
    auditService().createApplication("jmsApp");
    auditService().createApplication("afterBadMessages");
  }

  @Test
  void clientEventIsStoredWithItsData() throws Exception {
    // Compared below through getTime, so the stored timestamp must match to the millisecond.
    GregorianCalendar due = new GregorianCalendar(2022, 1, 2);

    client().log(new Event(null, "queued", "jmsApp", null, new EventData[] { new EventData("item", true, "apple"),
        new EventData("amount", 4.0), new EventData("due", due) }));

    Map<String, EventData> data = auditService().getEventById(awaitStored("jmsApp").getElements().get(0).getId())
        .getEventData();
    assertEquals("apple", data.get("item").getTextValue());
    assertEquals(4.0, data.get("amount").getNumberValue());
    assertEquals(due.getTime(), data.get("due").getTimestampValue().getTime());
  }

  @Test
  void otherMessagesAreLoggedAsErrorsAndReceivingGoesOn() throws Exception {
    // Standard error is swapped for a buffer to capture the endpoint's error reports. It is
    // restored in finally, even when an assertion fails.
    PrintStream err = System.err;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    System.setErr(new PrintStream(log, true));
    InitialContext context = new InitialContext();
    QueueConnectionFactory factory = (QueueConnectionFactory) context.lookup(
        jndiSettings.getProperty("connectionFactoryJndiName"));
    try (Connection connection = factory.createConnection()) {
      Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
      MessageProducer producer = session.createProducer((Queue) context.lookup(
          jndiSettings.getProperty("queueJndiName")));
      // One text message and one object message carrying a String cover the two error reports
      // checked at the end.
      producer.send(session.createTextMessage("not an event"));
      producer.send(session.createObjectMessage("not an event either"));
      // A valid event sent after the bad messages; its storage shows the receiver kept going.
      client().log(new Event(null, "queued", "afterBadMessages", null,
          new EventData[] { new EventData("item", true, "pear") }));

      assertEquals(1, awaitStored("afterBadMessages").getNumberOfAllElements());
    } finally {
      System.setErr(err);
    }
    // The buffer is read only after System.err is back in place.
    assertTrue(log.toString().contains("Not Object message in the jms queue"), log.toString());
    assertTrue(log.toString().contains("Message is not of class org.everit.audit.api.dto.Event"), log.toString());
  }
}
