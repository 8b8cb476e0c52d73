/*
 * Checks how external logging settings, inserted straight into the database, decide where a logged
 * event goes. A loopback server socket receives what the syslog setting sends, and a background
 * thread queues each line for the tests to poll. Three settings are added before the applications
 * are created: one exports syslogApp to that socket, one requires a mail service for requiredApp,
 * and an optional one does the same for optionalApp. Each test checks both what was sent and what
 * the audit service stored.
 */
package org.everit.audit.syslog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.everit.audit.api.EventLoggingException;
import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.server.RunningServer;
import org.everit.util.core.paging.Range;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SyslogExportTest extends RunningServer {

  /**
   * Lines read from the export connection in arrival order, or the text of a read failure, so the
   * failure shows up in a poll instead of a silent timeout.
   */
  private static final BlockingQueue<String> RECEIVED = new LinkedBlockingQueue<String>();

  private static ServerSocket listener;

  /**
   * Binds the six columns in statement order. The event type filter is always ^export$, so each
   * setting applies only to events named exactly export.
   */
  private static void insertSetting(final PreparedStatement insert, final long id, final String applicationFilter,
      final String serviceFilter, final boolean optional, final String properties) throws Exception {
    insert.setLong(1, id);
    insert.setString(2, applicationFilter);
    insert.setString(3, "^export$");
    insert.setString(4, serviceFilter);
    insert.setBoolean(5, optional);
    insert.setString(6, properties);
    insert.executeUpdate();
  }

  private static void log(final String app, final String name, final EventData... data) throws Exception {
    auditService().logEvent(new Event(null, name, app, null, data));
  }

  /**
   * Counts the stored events of one application and event type that carry an amount field. get(0)
   * assumes the event type already exists for that application.
   */
  private static long stored(final String app, final String name) {
    Long appId = auditService().findAppByName(app).getApplicationId();
    Long typeId = auditService().getEventTypeByNameForApplication(appId, name).get(0).getId();
    return auditService().findEvents(new Long[] { appId }, new Long[] { typeId },
        Collections.singletonList("amount"), null, null, null, null, new Range(0, 10L)).getNumberOfAllElements();
  }

  @BeforeAll
  static void listenAndAddSettings() throws Exception {
    // Port 0 lets the system choose a free port, which getLocalPort later writes into the setting.
    // The reader accepts a single connection and reads lines until it closes.
    listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    Thread reader = new Thread(() -> {
      try (Socket socket = listener.accept(); BufferedReader in = new BufferedReader(
          new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
        for (String line = in.readLine(); line != null; line = in.readLine()) {
          RECEIVED.add(line);
        }
      } catch (IOException e) {
        RECEIVED.add(e.toString());
      }
    });
    // A daemon thread, so the reader blocked in accept or readLine does not keep the JVM alive
    // after the tests.
    reader.setDaemon(true);
    reader.start();
    try (Connection connection = DriverManager.getConnection(JDBC_URL);
        PreparedStatement insert = connection.prepareStatement("INSERT INTO AUDIT_EXTERNAL_LOGGING_SETTING"
            + " (EXTERNAL_LOGGING_SETTING_ID, EXTERNAL_LOGGING_SETTING_APPLICATION_FILTER,"
            + " EXTERNAL_LOGGING_SETTING_EVENT_TYPE_FILTER, EXTERNAL_LOGGING_SETTING_SERVICE_FILTER,"
            + " EXTERNAL_LOGGING_SETTING_OPTIONAL, EXTERNAL_LOGGING_SETTING_PROPERTIES) VALUES (?, ?, ?, ?, ?, ?)")) {
      // The syslog setting's properties give the receiver's address and port as key=value lines.
      insertSetting(insert, 1, "^syslogApp$", "(name=syslog)", false,
          "ip=127.0.0.1\nport=" + listener.getLocalPort());
      // The two mail settings differ only in the optional flag, and neither has properties.
      insertSetting(insert, 2, "^requiredApp$", "(name=mail)", false, null);
      insertSetting(insert, 3, "^optionalApp$", "(name=mail)", true, null);
    }
    for (String app : new String[] { "syslogApp", "requiredApp", "optionalApp" }) {
      auditService().createApplication(app);
    }
  }

  @AfterAll
  static void closeListener() throws IOException {
    listener.close();
  }

  @Test
  void exportsMatchingEventToSyslogAndStoresIt() throws Exception {
    Calendar when = new GregorianCalendar(2020, Calendar.FEBRUARY, 3, 4, 5, 6);

    log("syslogApp", "export", new EventData("amount", 5.0), new EventData("note", false, "hello"),
        new EventData("when", when), new EventData("raw", new byte[] { 1, 2, (byte) 0xFF }));

    String line = RECEIVED.poll(10, TimeUnit.SECONDS);
    String date = new SimpleDateFormat("yyyy.MM.dd '-' HH:mm:ss.SSS z").format(when.getTime());
    // Only the end of the line is compared, so whatever precedes the application name is not
    // checked. The fields follow two tabs and are separated by tabs, and the bytes 1, 2, 0xFF
    // appear as the hex 0102FF.
    assertTrue(line.endsWith("syslogApp - export:\t\tamount: 5.0\tnote: hello\twhen: " + date + "\traw: 0102FF"),
        line);
    assertEquals(1, stored("syslogApp", "export"));
  }

  @Test
  void storesEventThatMatchesNoSettingWithoutSendingIt() throws Exception {
    log("syslogApp", "import", new EventData("amount", 1.0));
    log("syslogApp", "export", new EventData("amount", 2.0));

    // The import event matches no setting, so the first line to arrive must belong to the export
    // event logged after it.
    assertTrue(RECEIVED.poll(10, TimeUnit.SECONDS).endsWith("syslogApp - export:\t\tamount: 2.0"));
    assertEquals(1, stored("syslogApp", "import"));
  }

  @Test
  void requiredSettingWithoutServiceRefusesEventAndOptionalOneIsSkipped() throws Exception {
    // requiredApp matches the mail setting that is not optional. Logging is expected to fail with
    // Service not found and to store nothing.
    EventLoggingException e = assertThrows(EventLoggingException.class,
        () -> log("requiredApp", "export", new EventData("amount", 1.0)));
    // The same kind of setting, marked optional, is skipped, and the event is stored as usual.
    log("optionalApp", "export", new EventData("amount", 1.0));

    assertEquals("Service not found", e.getMessage());
    assertEquals(0, stored("requiredApp", "export"));
    assertEquals(1, stored("optionalApp", "export"));
  }
}
