/*
 * Drives the JAX-WS connector end to end with hand-written SOAP envelopes posted over HTTP, and
 * reads the replies with XPath. Three order events are logged first. Ids taken from one reply feed
 * the next request, so the calls must run in this order: application, event types, result fields,
 * then the filtered result. The expected ids come from the in-process audit service, to compare
 * with what the wire returns.
 */
package org.everit.audit.jaxws.connector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.everit.audit.api.dto.Application;
import org.everit.audit.server.AuditServer;
import org.everit.audit.server.RunningServer;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The connector with the query operations, called with SOAP messages over HTTP.
 */
class AuditServiceWSTest extends RunningServer {

  /**
   * Wraps the parameters in a SOAP 1.1 envelope whose body element is the operation in the
   * connector namespace, then posts it. Any status other than 200, such as a SOAP fault, fails the
   * test before the reply is parsed into a namespace-aware DOM.
   */
  private static Document call(final String operation, final String parameters) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(soapAddress(AuditServer.JAXWS_CONNECTOR_PATH))
        .openConnection();
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
    connection.setRequestProperty("SOAPAction", "\"\"");
    try (OutputStream out = connection.getOutputStream()) {
      out.write(("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body><c:" + operation
          + " xmlns:c=\"http://connector.jaxws.audit.everit.org/\">" + parameters + "</c:" + operation
          + "></S:Body></S:Envelope>").getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(200, connection.getResponseCode());
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(connection.getInputStream());
  }

  /**
   * Builds one event of application soapApp named order, with a STRING item and a NUMBER amount.
   * Values are concatenated without escaping, so they must not contain XML special characters.
   */
  private static String logOrder(final String item, final int amount) {
    return "<event applicationName=\"soapApp\" name=\"order\"><eventDataArray name=\"item\" eventDataType=\"STRING\""
        + " stringValue=\"" + item + "\"/><eventDataArray name=\"amount\" eventDataType=\"NUMBER\" numberValue=\""
        + amount + "\"/></event>";
  }

  private static String now() throws Exception {
    return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()).toXMLFormat();
  }

  /**
   * An XPath that matches nothing raises no error here, so a missing node shows up as a wrong
   * value in the assertions.
   */
  private static String value(final Document document, final String xpath) throws Exception {
    return XPathFactory.newInstance().newXPath().evaluate(xpath, document);
  }

  @Test
  void logsAndFindsEventsOverSoap() throws Exception {
    call("createApplication", "<appName>soapApp</appName>");
    String from = now();
    call("logEvent", logOrder("apple", 5));
    call("logEvent", logOrder("banana", 15));
    // The pause puts the upper bound clearly after banana's timestamp. Banana stays inside the
    // window, while cherry, logged afterwards, falls outside it.
    Thread.sleep(10);
    String to = now();
    call("logEvent", logOrder("cherry", 25));
    Application expected = auditService().findAppByName("soapApp");

    Document app = call("findAppByName", "<appName>soapApp</appName>");
    // local-name() matches elements whatever prefix or namespace the reply uses.
    String appId = value(app, "//*[local-name()='app']/@applicationId");
    Document types = call("getEventTypeByNameForApplication",
        "<selectedAppId>" + appId + "</selectedAppId><eventName>order</eventName>");
    String typeId = value(types, "//*[local-name()='eventTypes']/@id");
    Document fields = call("getResultFieldsWithTypes", "<selectedAppId>" + appId + "</selectedAppId><selectedEventTypeId>"
        + typeId + "</selectedEventTypeId>");
    // In the window, apple has amount 5 and banana 15. The assertions expect the amount filter
    // against 10 to keep only banana. The range asks for up to five rows from the first.
    Document result = call("getResult", "<selectedAppId>" + appId + "</selectedAppId><selectedEventTypeId>" + typeId
        + "</selectedEventTypeId><dataFields>item</dataFields><dataFields>amount</dataFields>"
        + "<dataFilter name=\"amount\" eventDataType=\"NUMBER\" numberValue=\"10\" operator=\"0\"/>"
        + "<eventsFrom>" + from + "</eventsFrom><eventsTo>" + to + "</eventsTo>"
        + "<range firstResult=\"0\" maxResults=\"5\"/>");

    assertEquals(String.valueOf(expected.getApplicationId()), appId);
    assertEquals(String.valueOf(expected.getResourceId()), value(app, "//*[local-name()='app']/@resourceId"));
    assertEquals("order", value(types, "//*[local-name()='eventTypes']/@name"));
    assertEquals("NUMBER", value(fields, "//*[local-name()='fieldsWithTypes'][@name='amount']/@type"));
    assertEquals("STRING", value(fields, "//*[local-name()='fieldsWithTypes'][@name='item']/@type"));
    // numberOfAllElements counts every match, not just this page, so 1 means apple and cherry were
    // both left out.
    assertEquals("1", value(result, "//*[local-name()='result']/@numberOfAllElements"));
    assertEquals("5", value(result, "//*[local-name()='result']/@pageSize"));
    assertEquals("banana", value(result, "//*[local-name()='eventData'][@key='item']/*/@stringValue"));
    // The NUMBER value comes back as a double, hence 15.0 for the logged 15.
    assertEquals("15.0", value(result, "//*[local-name()='eventData'][@key='amount']/*/@numberValue"));
  }
}
