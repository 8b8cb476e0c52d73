package org.everit.audit.syslog;

import java.util.Properties;

import org.everit.audit.api.LoggingService;
import org.everit.audit.api.LoggingServiceFactory;

/**
 * Syslog logger factory.
 */
public class SyslogLoggerFactory implements LoggingServiceFactory {

  /**
   * Facility property name.
   */
  public static final String FACILITY_PROPERTY_NAME = "facility";

  /**
   * Port property name.
   */
  public static final String PORT_PROPERTY_NAME = "port";

  /**
   * IP address property name.
   */
  public static final String IP_PROPERTY_NAME = "ip";

  /**
   * Inner properties.
   */
  private Properties props;

  /**
   * Inner logger.
   */
  private LoggingService logger;

  @Override
  public LoggingService createService(final Properties properties) {

    // The logger is rebuilt only when the properties differ by content from the stored copy; equal
    // properties reuse the cached logger.
    if (this.props == null) {
      updateProps(properties);
    } else {
      if (!properties.equals(this.props)) {
        updateProps(properties);
      }
    }

    return getLogger();
  }

  /**
   * Get current logger.
   *
   * @return the syslog logger
   */
  private LoggingService getLogger() {
    if (this.logger == null) {
      String ip = this.props.getProperty(IP_PROPERTY_NAME, SyslogLogger.DEFAULT_SYSLOG_IP);
      // The port value must parse as a decimal integer, or Integer.valueOf throws
      // NumberFormatException.
      int port =
          Integer.valueOf(this.props.getProperty(PORT_PROPERTY_NAME,
              Integer.toString(SyslogLogger.DEFAULT_SYSLOG_PORT)));
      String facility =
          this.props.getProperty(FACILITY_PROPERTY_NAME, SyslogLogger.DEFAULT_SYSLOG_FACILITY);

      this.logger = new SyslogLogger(facility, ip, port);
    }
    return this.logger;
  }

  /**
   * Update inner values.
   *
   * @param properties
   *          properties
   */
  private void updateProps(final Properties properties) {
    // A copy, so that later changes to the caller's object are seen as different properties.
    this.props = (Properties) properties.clone();
    // Clearing the logger makes the next getLogger call build one from the new properties.
    this.logger = null;
  }

}
