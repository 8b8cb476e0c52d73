/*
 * Runs the client library with an empty auditProperties bound in JNDI and no audit service to
 * find, checking how each entry point fails. The @BeforeAll step binds both JNDI names before any
 * test runs. The empty properties leave the SOAP logger without a URL, and auditTypes maps
 * clientWeight to NUMBER for the transformer test.
 */
package org.everit.audit.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.integration.exception.TransformerException;
import org.everit.serviceutil.core.ServiceLocatorException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The client library in a process where no server runs and the audit properties name no URL.
 */
class ClientWithoutServerTest {

  /**
   * A single valid event shared by both logger tests, so each failure comes from configuration
   * rather than from the event.
   */
  private static final Event EVENT = new Event(null, "login", "app", null,
      new EventData[] { new EventData("user", true, "bob") });

  @BeforeAll
  static void bindJndiNames() throws NamingException {
    InitialContext context = new InitialContext();
    context.bind("auditProperties", new Properties());
    Properties types = new Properties();
    types.setProperty("clientWeight", "NUMBER");
    context.bind("auditTypes", types);
  }

  @Test
  void wsLoggerWithoutUrlRefusesEvents() {
    // The SOAP logger reports the missing URL as the wsclient fault exception, with the same text
    // in its message and in its fault info.
    org.everit.audit.wsclient.EventLoggingException e = assertThrows(
        org.everit.audit.wsclient.EventLoggingException.class, () -> AuditWSLogger.logEvent(EVENT));

    assertEquals("Ws is not set properly", e.getMessage());
    assertEquals("Ws is not set properly", e.getFaultInfo().getMessage());
  }

  @Test
  void auditLoggerWithoutServiceRefusesEvents() {
    org.everit.audit.api.EventLoggingException e = assertThrows(org.everit.audit.api.EventLoggingException.class,
        () -> AuditLogger.logEvent(EVENT));

    // The in-process logger wraps the failed service lookup as the cause of the API exception.
    assertTrue(e.getCause() instanceof ServiceLocatorException);
  }

  @Test
  void transformerTakesTypesFromJndi() {
    SimpleTransformer transformer = SimpleTransformer.fromProperies("auditTypes");

    assertEquals(EventDataType.NUMBER, transformer.transform("clientWeight", 3).getEventDataType());
    // A JNDI name with nothing bound raises TransformerException.
    assertThrows(TransformerException.class, () -> SimpleTransformer.fromProperies("notBound"));
  }
}
