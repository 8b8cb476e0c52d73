package org.everit.audit.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;

import org.everit.audit.api.AuditService;
import org.everit.serviceutil.core.ServiceLocatorUtil;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the program's own start code with test settings: an in-memory database and free ports on
 * this machine.
 */
public abstract class RunningServer {

  protected static final String JDBC_URL = "jdbc:h2:mem:audit;DB_CLOSE_DELAY=-1";

  protected static Properties settings;

  private static AuditServer server;

  protected static AuditService auditService() {
    return ServiceLocatorUtil.getService(AuditService.class);
  }

  private static String freePort() throws IOException {
    try (ServerSocket socket = new ServerSocket(0)) {
      return String.valueOf(socket.getLocalPort());
    }
  }

  /**
   * The address of a web page of the running server.
   */
  protected static String pageAddress(final String page) {
    return "http://localhost:" + settings.getProperty(AuditServer.HTTP_PORT) + "/" + page;
  }

  /**
   * The address of a SOAP connector of the running server.
   */
  protected static String soapAddress(final String path) {
    return "http://localhost:" + settings.getProperty(AuditServer.SOAP_PORT) + path;
  }

  @BeforeAll
  static void startServer() throws Exception {
    settings = new Properties();
    settings.setProperty(AuditServer.JDBC_URL, JDBC_URL);
    settings.setProperty(AuditServer.SOAP_PORT, freePort());
    settings.setProperty(AuditServer.HTTP_PORT, freePort());
    server = new AuditServer(settings);
    server.start();
  }

  @AfterAll
  static void stopServer() throws Exception {
    server.stop();
  }
}
