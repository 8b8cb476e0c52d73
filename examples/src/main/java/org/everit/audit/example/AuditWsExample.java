/*
 * Runs once from the command line: it stores the client settings, makes sure the application
 * exists, then builds and sends a single event.
 */
package org.everit.audit.example;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPFaultException;

import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.integration.AuditWSLogger;
import org.everit.audit.integration.CommonAuditObjects;
import org.everit.audit.integration.EveritAudit;
import org.everit.audit.integration.SimpleTransformer;
import org.everit.audit.wsclient.AuditServiceWSService;

/**
 * Logs one event of the application exampleApp to the running server over SOAP: EveritAudit with
 * SimpleTransformer builds it and AuditWSLogger sends it. The argument is the WSDL address of the
 * server's older SOAP connector.
 */
public final class AuditWsExample {

  public static void main(final String[] args) throws Exception {
    // The default is the server's default SOAP port 8081 followed by its older connector path.
    String wsdl = (args.length > 0) ? args[0] : "http://localhost:8081/connector/AuditServiceWS?wsdl";
    Properties auditProperties = new Properties();
    auditProperties.setProperty("APPLICATION_AUDIT_URL", wsdl);
    // The WSDL address is bound in JNDI as the APPLICATION_AUDIT_URL property of auditProperties
    // before the event is sent.
    new InitialContext().bind("auditProperties", auditProperties);

    try {
      // Any SOAP fault from creating the application is taken as the application already existing,
      // so a second run still goes on to log its event.
      new AuditServiceWSService(new URL(wsdl), new QName("http://jaxws.connector.audit.everit.org/",
          "AuditServiceWSService")).getAuditServiceWSPort().createApplication("exampleApp");
    } catch (SOAPFaultException e) {
      System.out.println("exampleApp exists already");
    }

    Map<String, EventDataType> types = new HashMap<String, EventDataType>();
    // AMOUNT gets no entry here; it is one of the defaults seeded in the shared data type map as
    // NUMBER.
    types.put("customer", EventDataType.STRING);
    EveritAudit audit = new EveritAudit("exampleApp", SimpleTransformer.fromDataTypeMap(types));
    Event event = audit.getEventBuilder("checkout").addData("customer", "alice")
        .addData(CommonAuditObjects.AMOUNT, 12.5).build();
    AuditWSLogger.logEvent(event);
    System.out.println("Logged event checkout of exampleApp");
  }

  private AuditWsExample() {
  }
}
