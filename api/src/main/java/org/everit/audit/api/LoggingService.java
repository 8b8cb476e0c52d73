package org.everit.audit.api;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.everit.audit.api.dto.Event;

/**
 * A service that audit events can be logged to.
 */
public interface LoggingService {

  /**
   * Logs an event.
   *
   * @param event
   *          The event with its application name, event name and data.
   * @throws EventLoggingException
   *           If the event cannot be logged.
   */
  void logEvent(Event event) throws EventLoggingException;

  /**
   * Logs an event whose data entries are maps from an {@link org.everit.audit.api.dto.EventDataType} name to
   * the value.
   *
   * @param eventName
   *          The name of the event type.
   * @param appName
   *          The name of the application.
   * @param eventDataList
   *          The data entries.
   * @throws EventLoggingException
   *           If the event cannot be logged.
   */
  void logEvent(String eventName, String appName, List<Map<String, Serializable>> eventDataList)
      throws EventLoggingException;
}
