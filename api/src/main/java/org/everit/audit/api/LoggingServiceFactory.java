package org.everit.audit.api;

import java.util.Properties;

/**
 * Creates the external logging services that the external logging settings select.
 */
public interface LoggingServiceFactory {

  /**
   * Creates a logging service.
   *
   * @param properties
   *          The properties of the external logging setting.
   * @return The logging service.
   */
  LoggingService createService(Properties properties);
}
