package org.everit.audit.server;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.xml.ws.Endpoint;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.WebAppContext;
import org.everit.audit.api.AuditService;
import org.everit.audit.api.LoggingServiceFactory;
import org.everit.audit.core.AuditServiceImpl;
import org.everit.audit.jms.endpoint.service.impl.AuditJmsEndpointServiceImpl;
import org.everit.audit.syslog.SyslogLoggerFactory;
import org.everit.resource.core.ResourceCoreServiceImpl;
import org.everit.serviceutil.core.ServiceLocatorUtil;

/**
 * Starts the audit service and stops it on exit. The settings are system properties when it runs
 * from {@link #main(String[])}.
 */
public class AuditServer {

  /**
   * The JDBC URL of the audit database.
   */
  public static final String JDBC_URL = "audit.jdbc.url";

  /**
   * The port of the SOAP endpoints on this machine.
   */
  public static final String SOAP_PORT = "audit.soap.port";

  /**
   * The path of the older SOAP connector, whose WSDL the client library's AuditWSLogger reads.
   */
  public static final String CONNECTOR_PATH = "/connector/AuditServiceWS";

  /**
   * The path of the SOAP connector with the query operations.
   */
  public static final String JAXWS_CONNECTOR_PATH = "/jaxws/AuditServiceWS";

  /**
   * The port of the web pages on this machine.
   */
  public static final String HTTP_PORT = "audit.http.port";

  /**
   * The JNDI names of the JMS connection factory and queue, under the keys connectionFactoryJndiName
   * and queueJndiName.
   */
  public static final String JNDI_SETTINGS = "/org/everit/audit/jndiSettings.properties";

  private static final String SERIALIZABLE_PACKAGES = "org.apache.activemq.SERIALIZABLE_PACKAGES";

  private static final String DEFAULT_JDBC_URL = "jdbc:h2:./data/audit;AUTO_SERVER=TRUE";

  private static final String DEFAULT_SOAP_PORT = "8081";

  private static final String DEFAULT_HTTP_PORT = "8080";

  /**
   * Starts the server with the system properties as settings and runs until the process is
   * stopped.
   */
  public static void main(final String[] args) throws Exception {
    AuditServer server = new AuditServer(System.getProperties());
    server.start();
    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
      try {
        server.stop();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }));
    Thread.currentThread().join();
  }

  private final Properties settings;

  private EntityManagerFactory emf;

  private AuditService auditService;

  private SyslogLoggerFactory syslogLoggerFactory;

  private final List<Endpoint> endpoints = new ArrayList<Endpoint>();

  private BrokerService broker;

  private AuditJmsEndpointServiceImpl jmsEndpoint;

  private Server webServer;

  public AuditServer(final Properties settings) {
    this.settings = settings;
  }

  /**
   * Opens the database and registers the audit service and the syslog logging service factory in
   * the service locator. An external logging setting selects the syslog factory with the service
   * filter (name=syslog). Publishes both SOAP connectors. Starts the JMS broker, binds its
   * connection factory and the audit queue in JNDI and starts the JMS endpoint on the queue. Serves
   * the web pages.
   */
  public void start() throws Exception {
    emf = Persistence.createEntityManagerFactory("audit",
        Collections.singletonMap("javax.persistence.jdbc.url", settings.getProperty(JDBC_URL, DEFAULT_JDBC_URL)));
    Transactions transactions = new Transactions(emf);
    EntityManager em = transactions.threadBoundEntityManager();
    AuditServiceImpl auditServiceImpl = new AuditServiceImpl();
    auditServiceImpl.setEm(em);
    auditServiceImpl.setResourceCoreService(new ResourceCoreServiceImpl(em));
    auditService = transactions.transactional(AuditService.class, auditServiceImpl);
    ServiceLocatorUtil.register(AuditService.class, auditService, Collections.emptyMap());
    syslogLoggerFactory = new SyslogLoggerFactory();
    ServiceLocatorUtil.register(LoggingServiceFactory.class, syslogLoggerFactory,
        Collections.singletonMap("name", "syslog"));
    String soapAddress = "http://localhost:" + settings.getProperty(SOAP_PORT, DEFAULT_SOAP_PORT);
    endpoints.add(Endpoint.publish(soapAddress + CONNECTOR_PATH,
        new org.everit.audit.connector.jaxws.AuditServiceWS()));
    endpoints.add(Endpoint.publish(soapAddress + JAXWS_CONNECTOR_PATH,
        new org.everit.audit.jaxws.connector.AuditServiceWS()));
    startJms();
    webServer = new Server(new InetSocketAddress("localhost",
        Integer.parseInt(settings.getProperty(HTTP_PORT, DEFAULT_HTTP_PORT))));
    WebAppContext webApp = new WebAppContext();
    webApp.setContextPath("/");
    webApp.setBaseResource(Resource.newClassPathResource("/webapp"));
    webApp.setParentLoaderPriority(true);
    webServer.setHandler(webApp);
    webServer.start();
  }

  private void startJms() throws Exception {
    Properties jndiSettings = new Properties();
    try (InputStream in = AuditServer.class.getResourceAsStream(JNDI_SETTINGS)) {
      jndiSettings.load(in);
    }
    // ObjectMessages carry the API's DTOs, with dates and calendars (and a calendar's time zone). A
    // factory looked up in JNDI is rebuilt from its reference, which keeps no trusted packages, so
    // they are given where every factory takes its default.
    if (System.getProperty(SERIALIZABLE_PACKAGES) == null) {
      System.setProperty(SERIALIZABLE_PACKAGES, "java.lang,java.util,sun.util.calendar,org.everit.audit.api.dto");
    }
    broker = new BrokerService();
    broker.setBrokerName("audit");
    broker.setPersistent(false);
    broker.setUseJmx(false);
    broker.setUseShutdownHook(false);
    broker.start();
    ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory("vm://audit?create=false");
    String connectionFactoryName = jndiSettings.getProperty("connectionFactoryJndiName");
    String queueName = jndiSettings.getProperty("queueJndiName");
    InitialContext context = new InitialContext();
    context.rebind(connectionFactoryName, connectionFactory);
    context.rebind(queueName, new ActiveMQQueue("audit"));
    jmsEndpoint = new AuditJmsEndpointServiceImpl();
    jmsEndpoint.setJmsConnectionFactoryName(connectionFactoryName);
    jmsEndpoint.setJmsQueueName(queueName);
    jmsEndpoint.init();
  }

  /**
   * Stops the web pages, the JMS endpoint and broker and the SOAP connectors, unregisters the
   * services and closes the database.
   */
  public void stop() throws Exception {
    webServer.stop();
    jmsEndpoint.destroy();
    broker.stop();
    endpoints.forEach(Endpoint::stop);
    ServiceLocatorUtil.unregister(syslogLoggerFactory);
    ServiceLocatorUtil.unregister(auditService);
    emf.close();
  }
}
