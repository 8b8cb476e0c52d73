package org.everit.audit.server;

import java.util.Collections;
import java.util.Properties;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.everit.audit.api.AuditService;
import org.everit.audit.api.LoggingServiceFactory;
import org.everit.audit.core.AuditServiceImpl;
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

  private static final String DEFAULT_JDBC_URL = "jdbc:h2:./data/audit;AUTO_SERVER=TRUE";

  /**
   * Starts the server with the system properties as settings and runs until the process is
   * stopped.
   */
  public static void main(final String[] args) throws InterruptedException {
    AuditServer server = new AuditServer(System.getProperties());
    server.start();
    Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    Thread.currentThread().join();
  }

  private final Properties settings;

  private EntityManagerFactory emf;

  private AuditService auditService;

  private SyslogLoggerFactory syslogLoggerFactory;

  public AuditServer(final Properties settings) {
    this.settings = settings;
  }

  /**
   * Opens the database and registers the audit service and the syslog logging service factory in
   * the service locator. An external logging setting selects the syslog factory with the service
   * filter (name=syslog).
   */
  public void start() {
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
  }

  /**
   * Unregisters the services and closes the database.
   */
  public void stop() {
    ServiceLocatorUtil.unregister(syslogLoggerFactory);
    ServiceLocatorUtil.unregister(auditService);
    emf.close();
  }
}
