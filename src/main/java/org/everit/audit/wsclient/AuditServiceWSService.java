/*
 * Supplies JAX-WS client proxies for the audit service. A static initializer resolves a default
 * WSDL location once per class load, and the no-argument constructor uses it; the other
 * constructor takes the caller's WSDL URL and service name. Each getAuditServiceWSPort call asks
 * the Service base for an AuditServiceWS proxy on the named port.
 */
package org.everit.audit.wsclient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "AuditServiceWSService",
    wsdlLocation = "file:/home/builduser/.jenkins/jobs/everit-audit/workspace/target/checkout/integration/src/main/wsdl/auditservice.xsd",
    targetNamespace = "http://jaxws.connector.audit.everit.org/")
public class AuditServiceWSService extends Service {

  /**
   * Stays null if the URL could not be built, and the no-argument constructor then passes null to
   * Service.
   */
  private static final URL AUDITSERVICEWSSERVICE_WSDL_LOCATION;

  private static final Logger logger = Logger.getLogger(AuditServiceWSService.class.getName());

  static {
    URL url = null;
    try {
      URL baseUrl;
      // The location string carries its own scheme, so it overrides this base when the two are
      // resolved.
      baseUrl = AuditServiceWSService.class.getResource(".");
      url = new URL(baseUrl,
          "file:/home/builduser/.jenkins/jobs/everit-audit/workspace/target/checkout/integration/src/main/wsdl/auditservice.xsd");
    } catch (MalformedURLException e) {
      // A malformed URL is only logged, and class initialization continues with a null location.
      logger
      .warning("Failed to create URL for the wsdl Location: 'file:/home/builduser/.jenkins/jobs/everit-audit/workspace/target/checkout/integration/src/main/wsdl/auditservice.xsd', retrying as a local file");
      logger.warning(e.getMessage());
    }
    AUDITSERVICEWSSERVICE_WSDL_LOCATION = url;
  }

  public AuditServiceWSService(final URL wsdlLocation, final QName serviceName) {
    super(wsdlLocation, serviceName);
  }

  public AuditServiceWSService() {
    super(AUDITSERVICEWSSERVICE_WSDL_LOCATION,
        new QName("http://jaxws.connector.audit.everit.org/", "AuditServiceWSService"));
  }

  /**
   *
   * @return
   *         returns AuditServiceWS
   */
  @WebEndpoint(name = "AuditServiceWSPort")
  public AuditServiceWS getAuditServiceWSPort() {
    // The port name and the interface together select the proxy, and the port must be declared in
    // the loaded WSDL.
    return super.getPort(new QName("http://jaxws.connector.audit.everit.org/", "AuditServiceWSPort"),
        AuditServiceWS.class);
  }

  /**
   *
   * @param features
   *          A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the
   *          <code>features</code> parameter will have their default values.
   * @return
   *         returns AuditServiceWS
   */
  @WebEndpoint(name = "AuditServiceWSPort")
  public AuditServiceWS getAuditServiceWSPort(final WebServiceFeature... features) {
    // Same lookup, with the given features applied to this proxy only.
    return super.getPort(new QName("http://jaxws.connector.audit.everit.org/", "AuditServiceWSPort"),
        AuditServiceWS.class, features);
  }

}
