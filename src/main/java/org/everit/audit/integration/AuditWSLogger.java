/*
 * Sends audit events to a remote web service. A static initializer reads the service URL from a
 * Properties object bound in JNDI under "auditProperties" and builds one shared AuditWsClient; if
 * that fails, the client stays null and the error is only logged. Each logEvent call converts the
 * API Event and its EventData entries into the web service's own DTO types, then hands the result
 * to that client.
 */
package org.everit.audit.integration;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.integration.iface.EventDataTransformer;
import org.everit.audit.integration.wsclient.AuditWsClient;
import org.everit.audit.wsclient.EventLoggingException;
import org.everit.audit.wsclient.EventLoggingExceptionBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * API for Audit Webservice.
 */
public final class AuditWSLogger {

  /**
   * Audit properties.
   */
  private static Properties auditProperties;

  /**
   * Name of entry in audit properties file where audit url is declared.
   */
  private static final String APPLICATION_AUDIT_URL = "APPLICATION_AUDIT_URL";

  /**
   * Slf4j logger.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(AuditWSLogger.class);

  /**
   * Webservice client for auditing.
   */
  private static AuditWsClient wsClient;

  static {
    try {
      String auditUrl =
          getAuditProperties().getProperty(APPLICATION_AUDIT_URL);
      // A missing entry leaves wsClient null rather than stopping the class from loading, so every
      // later logEvent call fails instead.
      if (auditUrl != null) {
        wsClient = new AuditWsClient(new URL(auditUrl));
      } else {
        LOGGER.error(
            APPLICATION_AUDIT_URL + " is not set in audit.properties. ");
      }
    } catch (MalformedURLException e) {
      // A bad URL or a failed JNDI lookup is also only logged, for the same reason: the class
      // still loads, but with no client.
      LOGGER.error(
          APPLICATION_AUDIT_URL + " is not valid in audit.properties. ", e);

    } catch (NamingException e) {
      LOGGER.error(
          APPLICATION_AUDIT_URL + " is not set in audit.properties. ", e);
    }
  }

  /**
   * Gets properties of audit service.
   * 
   * @return
   *     Audit service's properties.
   * @throws NamingException
   *     If cannot lookup audit service's properties.
   */
  private static Properties getAuditProperties() throws NamingException {

    // The lookup result is cached in the static field, and a null result raises a RuntimeException
    // instead of being cached.
    if (auditProperties == null) {
      InitialContext initialContext = new InitialContext();
      auditProperties = (Properties) initialContext.lookup("auditProperties");

      if (auditProperties == null) {
        throw new RuntimeException("Jndi name auditProperties not found");
      }

    }
    return auditProperties;
  }

  /**
   * Logs audit event.
   * 
   * @param auditableEvent
   *          Event to be logged.
   * @throws EventLoggingException Exception
   *           Any exception occurred during validation.
   */
  public static void logEvent(final Event auditableEvent) throws EventLoggingException {
    // wsClient is set only by the static initializer, so null here means configuration failed at
    // class load. The call then throws the web service client's EventLoggingException, carrying a
    // bean with the same message.
    if (wsClient != null) {
      wsClient.logEvent(transformEventForWs(auditableEvent));
    } else {
      EventLoggingExceptionBean eventLoggingEx = new EventLoggingExceptionBean();
      eventLoggingEx.setMessage("Ws is not set properly");
      throw new EventLoggingException("Ws is not set properly", eventLoggingEx);
    }
  }

  /**
   * Transforms event data to event data for web service.
   * 
   * @param eventDataArray
   *          Event data array to be transformed
   * @return Collection of transformed event data.
   */
  private static Collection<? extends org.everit.audit.wsclient.EventData> transformEventDataToWs(
      final EventData[] eventDataArray) {
    // Builds one web service EventData per input entry, in the same order. Each copies the name
    // and the single value field that matches its type.
    List<org.everit.audit.wsclient.EventData> result =
        new ArrayList<org.everit.audit.wsclient.EventData>();
    for (EventData eventData : eventDataArray) {
      org.everit.audit.wsclient.EventData ed = new org.everit.audit.wsclient.EventData();
      ed.setName(eventData.getName());

      EventDataType eventDataType = eventData.getEventDataType();

      switch (eventDataType) {
        case BINARY:
          ed.setBinaryValue(eventData.getBinaryValue());
          ed.setEventDataType(org.everit.audit.wsclient.EventDataType.BINARY);
          break;
        case NUMBER:
          ed.setNumberValue(eventData.getNumberValue());
          ed.setEventDataType(org.everit.audit.wsclient.EventDataType.NUMBER);
          break;
        // STRING and TEXT both travel in textValue; only the type tag tells them apart.
        case STRING:
          ed.setTextValue(eventData.getTextValue());
          ed.setEventDataType(org.everit.audit.wsclient.EventDataType.STRING);
          break;
        case TEXT:
          ed.setTextValue(eventData.getTextValue());
          ed.setEventDataType(org.everit.audit.wsclient.EventDataType.TEXT);
          break;
        case TIMESTAMP:
          // The Calendar from getTimestampValue is turned into a Date and passed to
          // EventDataTransformer.dateToXmlGCal for the web service's timestamp field.
          ed.setTimestampValue(EventDataTransformer.dateToXmlGCal(eventData.
              getTimestampValue().getTime()));
          ed.setEventDataType(org.everit.audit.wsclient.EventDataType.TIMESTAMP);
          break;

        // Any other type yields an entry with only its name set, with no type or value.
        default:
          break;
      }
      result.add(ed);
    }
    return result;
  }
  
  /**
   * Transforms local event to web service's event.
   * 
   * @param auditableEvent Event to be transformed.
   * @return auditableEvent Transformed event.
   */
  private static org.everit.audit.wsclient.Event transformEventForWs(
      final Event auditableEvent) {
    org.everit.audit.wsclient.Event returnable = new org.everit.audit.wsclient.Event();
    // Only the application name, the event name and the data entries are copied to the web service
    // Event.
    returnable.setApplicationName(auditableEvent.getApplicationName());
    returnable.setName(auditableEvent.getName());
    returnable.getEventDataArray().addAll(
        transformEventDataToWs(auditableEvent.getEventDataArray()));
    return returnable;
  }
  
  private AuditWSLogger() {
  }
}
