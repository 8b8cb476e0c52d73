package org.everit.audit.syslog;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.everit.audit.api.EventLoggingException;
import org.everit.audit.api.LoggingService;
import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.api.dto.EventDataType;
import org.productivity.java.syslog4j.Syslog;
import org.productivity.java.syslog4j.SyslogConfigIF;
import org.productivity.java.syslog4j.SyslogIF;

/**
 * SyslogLogger implementation.
 */
public class SyslogLogger implements LoggingService {

  /**
   * byte size shift implemented as Nibble.
   */
  private static final int NIBBLE_SHIFT = 4;

  /**
   * nibble mask.
   */
  private static final int NIBBLE_MASK = 0x0F;

  /**
   * byte size mask.
   */
  private static final int BYTE_MASK = 0xFF;

  /**
   * Default syslog port.
   */
  public static final int DEFAULT_SYSLOG_PORT = 514;

  /**
   * Default syslog protocol.
   */
  public static final String DEFAULT_SYSLOG_MODE = "tcp";

  /**
   * Default syslog facility.
   */
  public static final String DEFAULT_SYSLOG_FACILITY = "USER";

  /**
   * Default IP address.
   */
  public static final String DEFAULT_SYSLOG_IP = "127.0.0.1";

  /**
   * Byte array containing hex characters.
   */
  static final byte[] HEX_CHAR_TABLE = { (byte) '0', (byte) '1', (byte) '2', (byte) '3',
      (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) 'A',
      (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F' };

  /**
   * Get the hexadecimal string equivalent of a byte array.
   *
   * @param raw
   *          the byte array
   * @return the hexadecimal string
   */
  public static String getHexString(final byte[] raw) {
    // Two characters per byte, so an empty array yields an empty string; e.g. {0x3C, -1} gives
    // "3CFF".
    byte[] hex = new byte[2 * raw.length];
    int index = 0;

    for (byte b : raw) {
      // Masking widens the signed byte to 0..255; without it a negative byte such as -1 would
      // shift to a negative table index.
      int v = b & BYTE_MASK;
      hex[index++] = HEX_CHAR_TABLE[v >>> NIBBLE_SHIFT];
      hex[index++] = HEX_CHAR_TABLE[v & NIBBLE_MASK];
    }
    return new String(hex);
  }

  /**
   * Syslog instance as inner object.
   */
  private final SyslogIF syslog;

  /**
   * Initialize the logger. Default settings:
   * <ul>
   * <li>IP = 127.0.0.1</li>
   * <li>port = 514</li>
   * <li>mode = tcp</li>
   * <li>facility = USER</li>
   * </ul>
   */
  public SyslogLogger() {
    // Syslog4j returns the instance registered for the "tcp" protocol, so the settings below are
    // applied to that shared instance.
    this.syslog = Syslog.getInstance(DEFAULT_SYSLOG_MODE);

    SyslogConfigIF config = this.syslog.getConfig();
    config.setFacility(DEFAULT_SYSLOG_FACILITY);
    config.setHost(DEFAULT_SYSLOG_IP);
    config.setPort(DEFAULT_SYSLOG_PORT);
  }

  /**
   * Constructor.
   *
   * @param facility
   *          the log facility (ex.: USER, DAEMON)
   * @param ip
   *          the syslog server ip address (ex. 127.0.0.1)
   * @param port
   *          the syslog server port (ex.: 514)
   */
  public SyslogLogger(final String facility, final String ip, final int port) {
    this.syslog = Syslog.getInstance(DEFAULT_SYSLOG_MODE);

    SyslogConfigIF config = this.syslog.getConfig();
    config.setFacility(facility);
    config.setHost(ip);
    config.setPort(port);
  }

  @Override
  public void logEvent(final Event event) throws EventLoggingException {
    this.syslog.info(formatEvent(event));
  }

  @Override
  public void logEvent(final String eventName, final String appName,
      final List<Map<String, Serializable>> eventDataList) throws EventLoggingException {
    // not supported yet
  }

  /**
   * Get the formatted event message.
   *
   * @param event
   *          the event
   * @return the formatted event message
   */
  private String formatEvent(final Event event) {
    // building the event

    StringBuilder sb = new StringBuilder();
    // Message shape is "app - name", then, if there is data, ":\t" and "\tname: value" per entry,
    // e.g. "shop - login:\t\tuser: bob".
    sb.append(event.getApplicationName()).append(" - ").append(event.getName());
    EventData[] eventDataArray = event.getEventDataArray();

    if (eventDataArray != null && eventDataArray.length > 0) {
      sb.append(":\t");

      for (EventData element : eventDataArray) {
        sb.append("\t");
        sb.append(element.getName());
        sb.append(": ");

        // A type not matched below leaves the entry as "name: " with no value.
        EventDataType eventDataType = element.getEventDataType();

        if (eventDataType.equals(EventDataType.BINARY)) {
          sb.append(SyslogLogger.getHexString(element.getBinaryValue()));
        } else if (eventDataType.equals(EventDataType.NUMBER)) {
          sb.append(element.getNumberValue());
        } else if (eventDataType.equals(EventDataType.STRING)
            || eventDataType.equals(EventDataType.TEXT)) {
          sb.append(element.getTextValue());
        } else if (eventDataType.equals(EventDataType.TIMESTAMP)) {
          // Created per call because SimpleDateFormat is not thread-safe; it formats in the JVM
          // default time zone, whose name the z pattern appends.
          DateFormat df = new SimpleDateFormat("yyyy.MM.dd '-' HH:mm:ss.SSS z");
          Date time = element.getTimestampValue().getTime();
          sb.append(df.format(time));
        }
      }
    }

    return sb.toString();
  }
}
