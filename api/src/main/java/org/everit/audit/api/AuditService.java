package org.everit.audit.api;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.everit.audit.api.dto.Application;
import org.everit.audit.api.dto.DataFilter;
import org.everit.audit.api.dto.EventType;
import org.everit.audit.api.dto.EventUi;
import org.everit.audit.api.dto.FieldWithType;
import org.everit.util.core.paging.Page;
import org.everit.util.core.paging.Range;

/**
 * The audit service: stores the events of applications and searches them.
 */
public interface AuditService extends LoggingService {

  /**
   * Creates an application with a new resource.
   */
  void createApplication(String appName);

  /**
   * Creates an application connected to an existing resource.
   */
  void createApplication(String appName, Long resourceId);

  /**
   * Returns the application with the given name, or null if there is none.
   */
  Application findAppByName(String appName);

  /**
   * Returns a page of events of the selected applications and event types, with the requested
   * data fields, newest first.
   */
  Page<EventUi> findEvents(Long[] selectedAppIds, Long[] selectedEventTypeIds, List<String> requestedDataFields,
      List<DataFilter> dataFilter, Calendar eventsFrom, Calendar eventsTo, Locale locale, Range range);

  List<Application> getApplications();

  /**
   * Returns one event with all of its data, or null if there is none.
   */
  EventUi getEventById(long eventId);

  List<EventType> getEventTypeByNameForApplication(Long selectedAppId, String eventName);

  List<EventType> getEventTypesByApplication(Long selectedAppId);

  Application getOrCreateApplication(String applicationName);

  EventType getOrCreateEventType(String applicationName, String eventTypeName) throws EventLoggingException;

  EventType[] getOrCreateEventTypes(String applicationName, String[] eventTypeNames) throws EventLoggingException;

  /**
   * Same as {@link #findEvents}.
   */
  @Deprecated
  Page<EventUi> getResult(Long[] selectedAppId, Long[] selectedEventTypeId, List<String> selectedFieldNames,
      List<DataFilter> dataFilter, Calendar eventsFrom, Calendar eventsTo, Range range, Locale locale);

  /**
   * Returns the distinct data field names with their types in the events of the selected
   * applications and event types.
   */
  List<FieldWithType> getResultFieldsWithTypes(Long[] selectedAppId, Long[] selectedEventTypeId);

  /**
   * Returns one event with the requested data fields.
   */
  EventUi readEvent(long eventId, List<String> dataFields);
}
