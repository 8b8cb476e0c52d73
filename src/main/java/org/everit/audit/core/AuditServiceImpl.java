/*
 * Stores audit events through JPA and reads them back, keeping event types per application and
 * forwarding each logged event to external logging service factories chosen by stored settings.
 * logEvent resolves or creates the event type, which locks the application row and caches the type
 * id, then runs exportToLogServices, then persists the event with its data rows. findEvents builds
 * the same criteria twice with constructQueryForResult, once for a page of rows and once for a
 * distinct count, and fillDTOFromObjects turns each row back into an EventUi by fixed column
 * positions. The external settings and their compiled regex patterns are cached in fields shared
 * by every call, and the EntityManager and ResourceCoreService must be set through the setters
 * before any method runs.
 */
package org.everit.audit.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.ListJoin;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;

import org.everit.audit.api.AuditService;
import org.everit.audit.api.EventLoggingException;
import org.everit.audit.api.LoggingServiceFactory;
import org.everit.audit.api.dto.Application;
import org.everit.audit.api.dto.DataFilter;
import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.api.dto.EventType;
import org.everit.audit.api.dto.EventUi;
import org.everit.audit.api.dto.FieldWithType;
import org.everit.audit.core.transform.EventDataTransformer;
import org.everit.audit.core.transform.EventTypeTransformer;
import org.everit.audit.entity.ApplicationEntity;
import org.everit.audit.entity.ApplicationEntity_;
import org.everit.audit.entity.EventDataEntity;
import org.everit.audit.entity.EventDataEntity_;
import org.everit.audit.entity.EventEntity;
import org.everit.audit.entity.EventEntity_;
import org.everit.audit.entity.EventTypeEntity;
import org.everit.audit.entity.EventTypeEntity_;
import org.everit.audit.entity.ExternalLoggingSettingEntity;
import org.everit.localization.core.util.LocalizationQueryUtil;
import org.everit.resource.core.api.ResourceCoreService;
import org.everit.resource.entity.ResourceEntity;
import org.everit.resource.entity.ResourceEntity_;
import org.everit.serviceutil.core.ServiceLocatorException;
import org.everit.serviceutil.core.ServiceLocatorUtil;
import org.everit.util.core.jpa.JpaUtil;
import org.everit.util.core.paging.Page;
import org.everit.util.core.paging.Range;
import org.everit.util.core.validation.ValidationUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The default implementation of {@link AuditService}.
 * 
 */
public class AuditServiceImpl implements AuditService {

  /**
   * Column positions of the fixed header in each row of the non-count search query built by
   * constructQueryForResult: save timestamp, event id, event type name and application unique
   * name, read back by fillDTOFromObjects.
   */
  private static final int EVENT_SAVE_TIMESTAMP_RETURN_PLACE_IN_SQL_QUERY = 0;

  private static final int EVENT_ID_RETURN_PLACE_IN_SQL_QUERY = 1;

  private static final int EVENT_NAME_RETURN_PLACE_IN_SQL_QUERY = 2;

  private static final int EVENT_APPLICATION_NAME_RETURN_PLACE_IN_SQL_QUERY = 3;

  /**
   * Offsets from the data-type column of one requested field's group of five columns: type, name,
   * number value, string value, timestamp value. For a single field the type sits at 4, so the
   * name is at 5, the number at 6, the string at 7 and the timestamp at 8.
   */
  private static final int EVENT_DATA_NAME_RETURN_PLACE_OFFSET_IN_SQL_QUERY = 1;

  private static final int EVENT_DATA_STRING_VALUE_RETURN_PLACE_OFFSET_IN_SQL_QUERY = 3;

  private static final int EVENT_DATA_NUMBER_VALUE_RETURN_PLACE_OFFSET_IN_SQL_QUERY = 2;

  private static final int EVENT_DATA_DATE_VALUE_RETURN_PLACE_OFFSET_IN_SQL_QUERY = 4;

  /**
   * Added to the index at a group's data-type column; with the loop's own increment it moves 5
   * columns, onto the next group's type column.
   */
  private static final int EVENT_DATA_STEP_AMOUNT_IN_SQL_QUERY = 4;

  /**
   * A utility class designed to make possible to use an object as cache key based on applicationName and eventTypeName.
   */
  private static class EventTypeCacheKey {

    /**
     * Both fields take part in equals and hashCode, so a key must not be changed after it has been
     * stored in the cache map.
     */
    public String applicationName;

    public String eventTypeName;

    /**
     * Compares both names tolerating null: two nulls count as equal, a null and a non-null do not.
     * The exact class check keeps subclass instances from matching.
     */
    @Override
    public boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if (getClass() != obj.getClass()) {
        return false;
      }
      EventTypeCacheKey other = (EventTypeCacheKey) obj;
      if (applicationName == null) {
        if (other.applicationName != null) {
          return false;
        }
      } else if (!applicationName.equals(other.applicationName)) {
        return false;
      }
      if (eventTypeName == null) {
        if (other.eventTypeName != null) {
          return false;
        }
      } else if (!eventTypeName.equals(other.eventTypeName)) {
        return false;
      }
      return true;
    }

    /**
     * Combines both names with the 31-multiplier scheme, a null name contributing 0, so keys that
     * are equal under equals always hash alike.
     */
    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((applicationName == null) ? 0 : applicationName.hashCode());
      result = prime * result + ((eventTypeName == null) ? 0 : eventTypeName.hashCode());
      return result;
    }

  }

  private static final Logger LOGGER = LoggerFactory.getLogger(AuditServiceImpl.class);

  /**
   * Every query, lock and persist in this class goes through this EntityManager, so it must be set
   * via setEm first.
   */
  private EntityManager em;

  private ResourceCoreService resourceCoreService;

  /**
   * Compiled regex per distinct event type filter string of the external logging settings;
   * replaced as a whole by updatePatterns and read by exportToLogServices.
   */
  private Map<String, Pattern> eventTypePattern;

  /**
   * Compiled regex per distinct application filter string of the external logging settings;
   * replaced as a whole by updatePatterns and read by exportToLogServices.
   */
  private Map<String, Pattern> applicationPattern;

  /**
   * Event type ids keyed by application and event type name, shared across threads; filled by
   * getOrCreateEventTypeEntity so later calls take a reference by id instead of querying.
   */
  private Map<EventTypeCacheKey, Long> eventTypeIdByCacheKey = new ConcurrentHashMap<AuditServiceImpl.EventTypeCacheKey, Long>();

  /**
   * Null until getExternalLoggingSettings first runs; from then on that stored list is reused for
   * the life of this instance.
   */
  private List<ExternalLoggingSettingEntity> cachedExternalLoggingSettings = null;

  /**
   * Adds to cq the search over events for the given applications, types, time window, requested
   * data fields and data filters. With forCount false it selects the header columns plus five
   * columns per field in the order fillDTOFromObjects reads, marks the query distinct and orders
   * newest first; with forCount true it selects only the distinct event id count under the same
   * predicate. Each requested field, and each filter on a field not requested, gets its own join
   * to the event data tied to that name.
   */
  private void constructQueryForResult(Long[] selectedAppId, Long[] selectedEventTypeId,
      List<String> selectedFieldNames,
      List<DataFilter> dataFilters, Calendar eventsFrom, Calendar eventsTo, CriteriaBuilder cb,
      CriteriaQuery<?> cq, Locale locale, boolean forCount) {

    // Any non-null locale is rejected here, so from this point on locale is null and the plain
    // name and value columns are the ones selected.
    if (locale != null) {
      throw new IllegalArgumentException("locale is currently not supported");
    }

    Root<EventEntity> event = cq.from(EventEntity.class);
    // Left joins run from event to type to application, and the application id restriction is
    // applied to the joined application.
    Join<EventEntity, EventTypeEntity> eventType = event.join(EventEntity_.eventType, JoinType.LEFT);
    Join<EventTypeEntity, ApplicationEntity> application = eventType.join(EventTypeEntity_.application, JoinType.LEFT);
    Predicate pred = generatePredicateForSearchQuery(selectedAppId, selectedEventTypeId, eventsFrom, eventsTo, cb,
        event, eventType, application);

    // The order in which columns are added must match the RETURN_PLACE and OFFSET constants, since
    // results are read back by position.
    List<Selection<?>> selectionList = new ArrayList<Selection<?>>();
    if (!forCount) {
      selectionList.add(event.<Calendar> get(EventEntity_.saveTimeStamp));
    }
    Path<Long> eventId = event.<Long> get(EventEntity_.eventId);
    selectionList.add(eventId);

    if (!forCount) {
      if (locale != null) {
        selectionList.add(LocalizationQueryUtil.getLocalizedValue(cb, cq, eventType.<String> get(EventTypeEntity_.name),
            locale));
        selectionList.add(LocalizationQueryUtil.getLocalizedValue(cb, cq,
            application.<String> get(ApplicationEntity_.uniqueName),
            locale));
      } else {
        selectionList.add(eventType.<String> get(EventTypeEntity_.name));
        selectionList.add(application.<String> get(ApplicationEntity_.uniqueName));
      }
    }

    // Copy of the filters from which those matched to a requested field are removed; whatever
    // remains needs a join of its own further down.
    Set<DataFilter> dataFilterSet = null;

    if (dataFilters != null) {
      dataFilterSet = new HashSet<DataFilter>(dataFilters);
    }

    // One separate join per field lets a single result row carry several data values of the same
    // event side by side. For fields [a, b] and a filter on b, the b join also receives the
    // filter's value and name predicates, and the filter leaves dataFilterSet.
    for (String fieldname : selectedFieldNames) {
      Join<EventEntity, EventDataEntity> eventData = event.join(EventEntity_.eventDataCollection, JoinType.LEFT);
      if (dataFilters != null) {
        for (DataFilter filter : dataFilters) {
          // Filters are matched to the field by exact name; several filters with the same name all
          // attach to this one join.
          if (filter.getName().equals(fieldname)) {
            Predicate dataNamePred = cb.equal(eventData.<String> get(EventDataEntity_.name), filter.getName());
            Predicate dataValuePred = predicateForEventDataFilter(cb, eventData, filter);
            pred = cb.and(pred, dataValuePred, dataNamePred);
            dataFilterSet.remove(filter);
          }
        }
      }

      // Five columns per field, in the order type, name, number, string, timestamp, matching the
      // offset constants.
      if (!forCount) {
        selectionList.add(eventData.<EventDataType> get(EventDataEntity_.eventDataType));
        if (locale != null) {
          selectionList.add(LocalizationQueryUtil.getLocalizedValue(cb, cq,
              eventData.<String> get(EventDataEntity_.name), locale));
        } else {
          selectionList.add(eventData.<String> get(EventDataEntity_.name));
        }
        selectionList.add(eventData.<Double> get(EventDataEntity_.numberValue));
        if (locale != null) {
          selectionList.add(LocalizationQueryUtil.getLocalizedValue(cb, cq,
              eventData.<String> get(EventDataEntity_.stringValue), locale));
        } else {
          selectionList.add(eventData.<String> get(EventDataEntity_.stringValue));
        }
        selectionList.add(eventData.<Calendar> get(EventDataEntity_.timeStampValue));
      }

      // Ties this join to the field's name, so it contributes only data rows of that name.
      pred = cb.and(pred,
          cb.equal(eventData.<String> get(EventDataEntity_.name), fieldname));
    }

    // Filters on fields that were not requested still restrict the events, through a join that
    // adds no selected columns.
    if (dataFilterSet != null && !dataFilterSet.isEmpty()) {
      for (DataFilter dataFilter : dataFilterSet) {
        Join<EventEntity, EventDataEntity> eventData = event.join(EventEntity_.eventDataCollection,
            JoinType.LEFT);
        Predicate dataNamePred = cb.equal(eventData.<String> get(EventDataEntity_.name), dataFilter.getName());
        Predicate dataValuePred = predicateForEventDataFilter(cb, eventData, dataFilter);
        pred = cb.and(pred, dataValuePred, dataNamePred);
      }
    }

    // The count query keeps the same predicate but counts distinct event ids, so findEvents can
    // report a total independent of the paging range.
    if (forCount) {
      cq.where(pred);
      cq.multiselect(cb.countDistinct(eventId));
    } else {
      // Distinct removes rows with identical values; ordering by save time descending puts the
      // newest events first.
      cq.distinct(true);
      cq.where(pred);
      cq.orderBy(cb.desc(event.get(EventEntity_.saveTimeStamp)));
      cq.multiselect(selectionList);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.everit.audit.api.AuditService#createApplication(java.lang.String)
   */
  @Override
  public void createApplication(final String appName) {
    // Passes no resource id, which makes createApplicationEntity create a new resource.
    createApplication(appName, null);
  }

  @Override
  public void createApplication(final String appName, final Long resourceId) {
    createApplicationEntity(appName, resourceId);
  }

  /**
   * Each application is backed by a resource: a new one typed by ApplicationEntity's class name
   * when no id is given, otherwise the existing one looked up by id. The entity is persisted in
   * the caller's persistence context and returned so callers can read its ids.
   */
  private ApplicationEntity createApplicationEntity(final String appName, final Long resourceId) {
    ResourceEntity resourceEntity = null;
    if (resourceId == null) {
      resourceEntity = resourceCoreService.createResourceEntity(ApplicationEntity.class.getName());
    } else {
      resourceEntity = resourceCoreService.getResourceEntityById(resourceId);
    }

    ApplicationEntity applicationEntity = new ApplicationEntity(appName, resourceEntity);
    em.persist(applicationEntity);

    return applicationEntity;
  }

  /**
   * Sends the event to every logging service factory selected by each setting whose application
   * filter matches the event's application name and whose event type filter matches the event
   * name. Matching uses find, so an unanchored filter matches any substring. A setting marked
   * optional skips its own failures; any other failure ends the whole export with an
   * EventLoggingException.
   */
  private void exportToLogServices(final Event event) throws EventLoggingException {
    List<ExternalLoggingSettingEntity> externalLoggingSettings = getExternalLoggingSettings();
    // Refreshes the compiled patterns first, so every filter of the settings just read has an
    // entry in applicationPattern and eventTypePattern below.
    updatePatterns(externalLoggingSettings);

    for (ExternalLoggingSettingEntity externalLoggingSettingEntity : externalLoggingSettings) {

      String applicationFilter = externalLoggingSettingEntity.getApplicationFilter();
      Pattern applicationFilterPattern = applicationPattern.get(applicationFilter);
      // The pattern lookup finds an entry because updatePatterns has just run over this same list
      // of settings.
      Matcher applicationMatcher = applicationFilterPattern.matcher(event.getApplicationName());

      /*
       *  Search for applicationName in ExternalLoggingSettingEntity entity.
       *  If found applicationName then the next loop will be create service and log the event.
       */
      if (applicationMatcher.find()) {
        String eventTypeFilter = externalLoggingSettingEntity.getEventTypeFilter();
        Pattern eventTypeFilterPattern = eventTypePattern.get(eventTypeFilter);
        Matcher eventTypeMatcher = eventTypeFilterPattern.matcher(event.getName());

        /*
         *  Search for eventName in ExternalLoggingSettingEntity entity.
         */
        if (eventTypeMatcher.find()) {
          // A null result means the service lookup threw ServiceLocatorException.
          List<LoggingServiceFactory> loggingServiceFactories = getLoggingServiceFactories(
              externalLoggingSettingEntity.getServiceFilter());

          if (loggingServiceFactories == null) {
            Boolean optional = externalLoggingSettingEntity.getOptional();
            if (optional != null && optional) {
              // This continue is in the settings loop, so an optional setting without services is
              // skipped as a whole.
              continue;
            } else {
              throw new EventLoggingException("Service not found");
            }
          }
          for (LoggingServiceFactory loggingServiceFactory : loggingServiceFactories) {
            try {
              // The stored properties text is parsed in java.util.Properties format from its UTF-8
              // bytes; a null value yields empty properties. A new service is created for every
              // factory on every event.
              String properties = externalLoggingSettingEntity.getProperties();
              Properties props = new Properties();
              if (properties != null) {
                props.load(new ByteArrayInputStream(properties.getBytes("UTF-8")));
              }
              // logEvent receives the original Event, before its data are converted to entities.
              loggingServiceFactory.createService(props).logEvent(event);
            } catch (EventLoggingException e) {
              Boolean optional = externalLoggingSettingEntity.getOptional();
              if (optional != null && optional) {
                // This continue is in the factory loop, so the next factory of the same setting is
                // still tried.
                continue;
              } else {
                throw e;
              }
            } catch (UnsupportedEncodingException e) {
              // Reached when UTF-8 encoding is unsupported; this catch comes before the
              // IOException one because it is a subclass of it.
              Boolean optional = externalLoggingSettingEntity.getOptional();
              if (optional != null && optional) {
                continue;
              } else {
                throw new EventLoggingException(e);
              }
            } catch (IOException e) {
              Boolean optional = externalLoggingSettingEntity.getOptional();
              if (optional != null && optional) {
                continue;
              } else {
                throw new EventLoggingException(e);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Converts search rows into EventUi objects by column position. Positions 0 to 3 fill the header
   * fields; from 4 on, each group of five columns becomes one EventData keyed by its name. With
   * one field, i reaches 4, the type there picks the value column, i becomes 8 and the loop
   * increment ends at 9, the row length. BINARY and TEXT values are not selected by the query, so
   * those entries carry no value.
   */
  private List<EventUi> fillDTOFromObjects(final List<Object[]> events) {

    List<EventUi> result = new ArrayList<EventUi>();
    for (Object[] objects : events) {
      EventUi eventUi = new EventUi();
      eventUi.setEventData(new HashMap<String, EventData>());
      for (int i = 0; i < objects.length; i++) {
        switch (i) {
          case EVENT_SAVE_TIMESTAMP_RETURN_PLACE_IN_SQL_QUERY:
            eventUi.setSaveTimeStamp(((Calendar) objects[i]).getTime());
            break;
          case EVENT_ID_RETURN_PLACE_IN_SQL_QUERY:
            eventUi.setId((Long) objects[i]);
            break;
          case EVENT_NAME_RETURN_PLACE_IN_SQL_QUERY:
            eventUi.setName((String) objects[i]);
            break;
          case EVENT_APPLICATION_NAME_RETURN_PLACE_IN_SQL_QUERY:
            eventUi.setApplicationName((String) objects[i]);
            break;
          default:
            EventData eventData = null;
            String eventDataName = (String) objects[i + EVENT_DATA_NAME_RETURN_PLACE_OFFSET_IN_SQL_QUERY];
            EventDataType eventDataType = (EventDataType) objects[i];
            // The type chooses which value column of the group is read; the other value columns
            // are ignored.
            switch (eventDataType) {
              case NUMBER:
                eventData = new EventData(
                    eventDataName, (Double) objects[i + EVENT_DATA_NUMBER_VALUE_RETURN_PLACE_OFFSET_IN_SQL_QUERY]);
                break;
              case STRING:
                eventData = new EventData(eventDataName, true,
                    (String) objects[i + EVENT_DATA_STRING_VALUE_RETURN_PLACE_OFFSET_IN_SQL_QUERY]);
                break;
              case TIMESTAMP:
                eventData = new EventData(
                    eventDataName, (Calendar) objects[i + EVENT_DATA_DATE_VALUE_RETURN_PLACE_OFFSET_IN_SQL_QUERY]);
                break;
              case BINARY:
                byte[] dummy = null;
                eventData = new EventData(eventDataName, dummy);
                break;

              case TEXT:
                eventData = new EventData(eventDataName, false, null);
                break;
            }
            if (eventData != null) {
              eventUi.getEventData().put(eventDataName, eventData);
            }
            i += EVENT_DATA_STEP_AMOUNT_IN_SQL_QUERY;
            break;
        }
      }
      result.add(eventUi);
    }
    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.everit.audit.api.AuditService#findAppByName(java.lang.String)
   */
  @Override
  public Application findAppByName(final String appName) {

    // Returns null when no application has this unique name; otherwise the first match with its
    // resource id.
    ApplicationEntity applicationEntity = findApplicationByUniqueName(appName);

    if (applicationEntity == null) {
      return null;
    }

    return new Application(applicationEntity.getApplicationId(), applicationEntity.getUniqueName(),
        applicationEntity.getResource().getResourceId());
  }

  /**
   * Queries by unique name and returns the first match, logging a warning when the name is not
   * unique, or null when there is none. A null name is rejected by ValidationUtil.
   */
  private ApplicationEntity findApplicationByUniqueName(final String applicationName) {
    ValidationUtil.isNotNull(applicationName, "applicationName");

    CriteriaBuilder cb = em.getCriteriaBuilder();
    CriteriaQuery<ApplicationEntity> cq = cb.createQuery(ApplicationEntity.class);
    Root<ApplicationEntity> root = cq.from(ApplicationEntity.class);
    cq.where(cb.equal(root.get(ApplicationEntity_.uniqueName), applicationName));

    List<ApplicationEntity> applicationEntities = em.createQuery(cq).getResultList();
    if (applicationEntities.size() > 0) {
      if (applicationEntities.size() > 1) {
        LOGGER.warn("More than one application exists with name '" + applicationName + "'");
      }

      return applicationEntities.get(0);
    }

    return null;
  }

  /**
   * Validates the paging input, runs the search query for one page, then a count query with
   * identical criteria for the total. The range must give maxResults between 0 and 200 as checked
   * by ValidationUtil, and at least one data field must be requested.
   */
  @Override
  public Page<EventUi> findEvents(final Long[] selectedAppIds, final Long[] selectedEventTypeIds,
      final List<String> requestedDataFields,
      final List<DataFilter> dataFilter, final Calendar eventsFrom, final Calendar eventsTo, final Locale locale,
      final Range range) {

    ValidationUtil.isNotNull(range, "range");
    ValidationUtil.isNotNull(range.getMaxResults(), "range.maxResults");
    ValidationUtil.isBetween(range.getMaxResults(), 0L, 200L, "range.maxResults");
    ValidationUtil.isNotEmpty(requestedDataFields, "dataFields");

    // Each query needs its own CriteriaQuery and roots, so constructQueryForResult is called twice
    // rather than the first query being reused.
    CriteriaBuilder cb = em.getCriteriaBuilder();
    CriteriaQuery<Object[]> cq = cb.createQuery(Object[].class);

    constructQueryForResult(selectedAppIds, selectedEventTypeIds, requestedDataFields, dataFilter, eventsFrom,
        eventsTo, cb, cq, locale, false);
    TypedQuery<Object[]> typedQuery = em.createQuery(cq);

    // The range is applied to the page query only; the count below covers every match.
    typedQuery = JpaUtil.addRange(typedQuery, range);

    List<Object[]> events = typedQuery.getResultList();

    List<EventUi> result = fillDTOFromObjects(events);

    CriteriaQuery<Long> countCriteriaQuery = cb.createQuery(Long.class);
    constructQueryForResult(selectedAppIds, selectedEventTypeIds, requestedDataFields, dataFilter, eventsFrom,
        eventsTo, cb, countCriteriaQuery, locale, true);

    TypedQuery<Long> countTypedQuery = em.createQuery(countCriteriaQuery);

    // getSingleResult is suitable because a count with no grouping returns exactly one row, which
    // can hold 0.
    Long count = countTypedQuery.getSingleResult();

    return new Page<EventUi>(result, count, range);
  }

  /**
   * ANDs the required application id list, the optional event type id list and the optional
   * inclusive time bounds onto an always-true conjunction. selectedAppId goes straight to
   * Arrays.asList, so it must be a non-null array, whereas a null event type array simply leaves
   * types unrestricted.
   */
  private Predicate generatePredicateForSearchQuery(final Long[] selectedAppId, final Long[] selectedEventTypeId,
      final Calendar eventsFrom, final Calendar eventsTo,
      final CriteriaBuilder cb,
      final Root<EventEntity> event,
      final Join<EventEntity, EventTypeEntity> eventType,
      final Join<EventTypeEntity, ApplicationEntity> application) {

    Predicate pred = cb.conjunction();
    pred = cb.and(pred,
        application.get(ApplicationEntity_.applicationId).in(Arrays.asList(selectedAppId)));
    if (selectedEventTypeId != null) {
      pred = cb.and(pred,
          eventType.get(EventTypeEntity_.eventTypeId).in(Arrays.asList(selectedEventTypeId)));
    }
    if (eventsFrom != null) {
      pred = cb.and(pred,
          cb.greaterThanOrEqualTo(event.<Calendar> get(EventEntity_.saveTimeStamp), eventsFrom));
    }
    if (eventsTo != null) {
      pred = cb.and(pred,
          cb.lessThanOrEqualTo(event.<Calendar> get(EventEntity_.saveTimeStamp), eventsTo));
    }
    return pred;
  }

  /**
   * Builds Application DTOs in the query through a constructor expression taking id, unique name
   * and resource id, so Application needs a matching constructor.
   */
  @Override
  public List<Application> getApplications() {
    CriteriaBuilder cb = em.getCriteriaBuilder();
    CriteriaQuery<Application> cq = cb.createQuery(Application.class);
    Root<ApplicationEntity> application = cq.from(ApplicationEntity.class);
    cq.multiselect(application.get(ApplicationEntity_.applicationId), application.get(ApplicationEntity_.uniqueName),
        application.get(ApplicationEntity_.resource)
            .get(ResourceEntity_.resourceId));
    return em.createQuery(cq).getResultList();
  }

  /**
   * Loads the event header through a constructor expression into EventUi, then all its data items
   * into EventData with a second query. Returns null if no event has this id; the inner join on
   * the event type means an event without a type is not found either.
   */
  @Override
  public EventUi getEventById(final long eventId) {
    CriteriaBuilder cb = em.getCriteriaBuilder();
    CriteriaQuery<EventUi> cqEvent = cb.createQuery(EventUi.class);

    Root<EventEntity> eventEntity = cqEvent.from(EventEntity.class);
    Join<EventEntity, EventTypeEntity> eventTypeEntity = eventEntity.join(EventEntity_.eventType);

    Path<Long> eventIdPath = eventEntity.get(EventEntity_.eventId);
    Path<String> eventNamePath = eventTypeEntity.get(EventTypeEntity_.name);
    Path<String> applicationNamePath = eventTypeEntity.get(EventTypeEntity_.application)
        .get(ApplicationEntity_.uniqueName);
    Path<Calendar> saveTimeStampPath = eventEntity.get(EventEntity_.saveTimeStamp);

    cqEvent.distinct(true).multiselect(eventIdPath, eventNamePath, applicationNamePath,
        saveTimeStampPath);

    cqEvent.where(cb.equal(eventIdPath, eventId));

    TypedQuery<EventUi> eventTypedQuery = em.createQuery(cqEvent);
    // Two rows are enough to tell a unique match from a duplicate without fetching more.
    eventTypedQuery.setMaxResults(2);

    List<EventUi> eventUis = eventTypedQuery.getResultList();
    if ((eventUis == null) || (eventUis.isEmpty())) {
      return null;
    } else {
      if (eventUis.size() != 1) {
        throw new RuntimeException("Only one unique result should be available instead of [" + eventUis.size() + "]!");
      }

      // One EventData per data row is built through a seven-argument constructor: name, type and
      // all five value columns.
      CriteriaQuery<EventData> cqEventData = cb.createQuery(EventData.class);

      eventEntity = cqEventData.from(EventEntity.class);
      ListJoin<EventEntity, EventDataEntity> eventDataEntity = eventEntity.join(EventEntity_.eventDataCollection);

      Path<String> namePath = eventDataEntity.get(EventDataEntity_.name);

      Path<EventDataType> eventDataTypePath = eventDataEntity.get(EventDataEntity_.eventDataType);
      Path<Double> numberValuePath = eventDataEntity.get(EventDataEntity_.numberValue);
      Path<String> stringValuePath = eventDataEntity.get(EventDataEntity_.stringValue);
      Path<String> textValuePath = eventDataEntity.get(EventDataEntity_.textValue);

      Path<Calendar> timestampValuePath = eventDataEntity.get(EventDataEntity_.timeStampValue);
      Path<byte[]> binaryValuePath = eventDataEntity.get(EventDataEntity_.binaryValue);

      cqEventData.multiselect(namePath, eventDataTypePath, numberValuePath,
          stringValuePath, textValuePath, timestampValuePath, binaryValuePath);

      cqEventData.where(cb.equal(eventEntity.get(EventEntity_.eventId), eventId));

      TypedQuery<EventData> eventDataTypedQuery = em.createQuery(cqEventData);

      List<EventData> eventDataList = eventDataTypedQuery.getResultList();
      // LinkedHashMap keeps the query's row order; a repeated name keeps its first position but
      // holds the last value.
      Map<String, EventData> eventDataMap = new LinkedHashMap<String, EventData>();

      if ((eventDataList != null) && !eventDataList.isEmpty()) {
        for (EventData eventData : eventDataList) {
          eventDataMap.put(eventData.getName(), eventData);
        }
      }

      EventUi eventUi = eventUis.get(0);
      eventUi.setEventData(eventDataMap);

      return eventUi;
    }
  }

  /**
   * Looks up an event type by its name and its application's unique name; returns the first match,
   * warning when there are several, or null when there is none.
   */
  public EventTypeEntity getEventType(final String applicationName, final String eventTypeName) {
    CriteriaBuilder cb = em.getCriteriaBuilder();
    CriteriaQuery<EventTypeEntity> cq = cb.createQuery(EventTypeEntity.class);

    Root<EventTypeEntity> r = cq.from(EventTypeEntity.class);
    cq.where(cb.and(cb.equal(r.get(EventTypeEntity_.name), eventTypeName),
        cb.equal(r.get(EventTypeEntity_.application).get(ApplicationEntity_.uniqueName),
            applicationName)));

    EventTypeEntity et = null;

    List<EventTypeEntity> etList = em.createQuery(cq).getResultList();
    if (etList.size() > 0) {
      if (etList.size() > 1) {
        LOGGER.warn("More than one event type exists with in application '" + applicationName + "' with name '"
            + eventTypeName + "'");
      }

      et = etList.get(0);
    }

    return et;
  }

  /**
   * Returns the event types of one application that have exactly this name, converted by
   * EventTypeTransformer; an empty list when none match.
   */
  @Override
  public List<EventType> getEventTypeByNameForApplication(final Long selectedAppId, final String eventName) {
    List<EventType> etList = new ArrayList<EventType>();
    CriteriaBuilder cb = em.getCriteriaBuilder();
    CriteriaQuery<EventTypeEntity> cq = cb.createQuery(EventTypeEntity.class);
    Root<EventTypeEntity> root = cq.from(EventTypeEntity.class);
    Predicate predicate = cb.equal(root.get(EventTypeEntity_.application).get(ApplicationEntity_.applicationId),
        selectedAppId);
    predicate = cb.and(predicate, cb.equal(root.get(EventTypeEntity_.name), eventName));
    cq.where(predicate);
    List<EventTypeEntity> eteList = em.createQuery(cq).getResultList();
    EventTypeTransformer ett = new EventTypeTransformer();
    for (EventTypeEntity ete : eteList) {
      etList.add(ett.transform(ete));
    }
    return etList;
  }

  /**
   * Returns every event type of one application, converted by EventTypeTransformer; an empty list
   * when it has none.
   */
  @Override
  public List<EventType> getEventTypesByApplication(final Long selectedAppId) {

    List<EventType> etList = new ArrayList<EventType>();
    CriteriaBuilder cb = em.getCriteriaBuilder();
    CriteriaQuery<EventTypeEntity> cq = cb.createQuery(EventTypeEntity.class);
    Root<EventTypeEntity> root = cq.from(EventTypeEntity.class);

    cq.where(cb.equal(root.get(EventTypeEntity_.application).get(ApplicationEntity_.applicationId), selectedAppId));
    List<EventTypeEntity> eteList = em.createQuery(cq).getResultList();

    EventTypeTransformer ett = new EventTypeTransformer();
    for (EventTypeEntity ete : eteList) {
      etList.add(ett.transform(ete));
    }

    return etList;
  }

  /**
   * Returns a fresh copy each time so callers iterate without touching the cached list. The first
   * call queries every setting and stores the result; tmpList reads the field once so a concurrent
   * store cannot change it between the null check and the copy.
   */
  private List<ExternalLoggingSettingEntity> getExternalLoggingSettings() {
    List<ExternalLoggingSettingEntity> tmpList = cachedExternalLoggingSettings;
    if (tmpList == null) {
      CriteriaBuilder cb = em.getCriteriaBuilder();
      CriteriaQuery<ExternalLoggingSettingEntity> cq = cb.createQuery(ExternalLoggingSettingEntity.class);
      Root<ExternalLoggingSettingEntity> fromExternalLoggingSetting = cq.from(ExternalLoggingSettingEntity.class);
      cq.select(fromExternalLoggingSetting);
      List<ExternalLoggingSettingEntity> settings = em.createQuery(cq).getResultList();
      cachedExternalLoggingSettings = settings;
      return new ArrayList<ExternalLoggingSettingEntity>(settings);
    } else {
      return new ArrayList<ExternalLoggingSettingEntity>(tmpList);
    }
  }

  /**
   * A ServiceLocatorException becomes null, which exportToLogServices treats as no service found.
   */
  private List<LoggingServiceFactory> getLoggingServiceFactories(final String serviceFilter) {
    try {
      return ServiceLocatorUtil.getServices(LoggingServiceFactory.class, serviceFilter);
    } catch (ServiceLocatorException e) {
      return null;
    }
  }

  /**
   * Returns the existing application or creates one with a new resource. The monitor on
   * ApplicationEntity.class serialises only the creation step among threads of this JVM; the
   * lookup runs before it.
   */
  @Override
  public Application getOrCreateApplication(final String applicationName) {
    Application application = findAppByName(applicationName);
    if (application == null) {
      synchronized (ApplicationEntity.class) {
        ApplicationEntity applicationEntity = createApplicationEntity(applicationName, null);
        application = new Application(applicationEntity.getApplicationId(), applicationEntity.getUniqueName(),
            applicationEntity.getResource().getResourceId());
      }
    }
    return application;
  }

  /**
   * Both names must be non-null; the result carries only the id and name of the found or newly
   * created type.
   */
  @Override
  public EventType getOrCreateEventType(final String applicationName, final String eventTypeName)
      throws EventLoggingException {
    ValidationUtil.isNotNull(applicationName, "applicationName");
    ValidationUtil.isNotNull(eventTypeName, "eventTypeName");
    EventTypeEntity eventTypeEntity = getOrCreateEventTypeEntity(applicationName, eventTypeName);
    return new EventType(eventTypeEntity.getEventTypeId(), eventTypeEntity.getName());
  }

  /**
   * On a cache hit, returns a reference by id without querying. On a miss, the application must
   * exist, its row is locked, then the type is looked up and created with its own resource if
   * absent. The id goes into the cache only when this call persists a new type.
   */
  private EventTypeEntity getOrCreateEventTypeEntity(final String applicationName, final String eventTypeName)
      throws EventLoggingException {

    EventTypeCacheKey etCacheKey = new EventTypeCacheKey();
    etCacheKey.applicationName = applicationName;
    etCacheKey.eventTypeName = eventTypeName;

    Long eventTypeId = eventTypeIdByCacheKey.get(etCacheKey);
    if (eventTypeId == null) {

      ApplicationEntity ae = findApplicationByUniqueName(applicationName);

      if (ae == null) {
        throw new EventLoggingException("Application does not exist: " + applicationName);
      }

      // The PESSIMISTIC_WRITE lock makes concurrent transactions that create types for the same
      // application proceed one at a time through the lookup and create steps below.
      em.lock(ae, LockModeType.PESSIMISTIC_WRITE);

      EventTypeEntity et = getEventType(applicationName, eventTypeName);

      if (et == null) {
        ResourceEntity resourceEntity = resourceCoreService.createResourceEntity(EventTypeEntity.class.getName());

        et = new EventTypeEntity(eventTypeName, resourceEntity, ae);
        em.persist(et);

        eventTypeIdByCacheKey.put(etCacheKey, et.getEventTypeId());
      }

      return et;
    } else {
      // getReference may hand back an uninitialised proxy, loaded only when a field other than the
      // id is read.
      return em.getReference(EventTypeEntity.class, eventTypeId);
    }
  }

  /**
   * Resolves each name in order through getOrCreateEventType; an empty name array is rejected, and
   * a failure on one name stops the loop with the earlier types already created.
   */
  @Override
  public EventType[] getOrCreateEventTypes(final String applicationName, final String[] eventTypeNames)
      throws EventLoggingException {
    ValidationUtil.isNotNull(applicationName, "applicationName");
    ValidationUtil.isNotEmpty(eventTypeNames, "eventTypeNames");
    List<EventType> eventTypes = new ArrayList<EventType>();
    for (String eventTypeName : eventTypeNames) {
      EventType eventType = getOrCreateEventType(applicationName, eventTypeName);
      eventTypes.add(eventType);
    }
    return eventTypes.toArray(new EventType[0]);
  }

  /**
   * Keeps the older parameter order with range before locale and forwards everything to
   * findEvents.
   */
  @Deprecated
  @Override
  public Page<EventUi> getResult(final Long[] selectedAppId, final Long[] selectedEventTypeId,
      final List<String> selectedFieldNames, final List<DataFilter> dataFilter, final Calendar eventsFrom,
      final Calendar eventsTo, final Range range, final Locale locale) {

    return findEvents(selectedAppId, selectedEventTypeId, selectedFieldNames, dataFilter, eventsFrom, eventsTo, locale,
        range);
  }

  /**
   * Lists each distinct pair of data name and data type seen in events of the given applications
   * and optional event types. Inner joins drop events without data; grouping by both columns makes
   * a name stored with two different types appear twice.
   */
  @Override
  public List<FieldWithType> getResultFieldsWithTypes(final Long[] selectedAppId, final Long[] selectedEventTypeId) {
    CriteriaBuilder cb = em.getCriteriaBuilder();
    CriteriaQuery<FieldWithType> cq = cb.createQuery(FieldWithType.class);

    Root<EventEntity> event = cq.from(EventEntity.class);
    Join<EventEntity, EventDataEntity> eventData = event.join(EventEntity_.eventDataCollection, JoinType.INNER);
    cq.multiselect(eventData.get(EventDataEntity_.name), eventData.get(EventDataEntity_.eventDataType));
    Join<EventEntity, EventTypeEntity> eventType = event.join(EventEntity_.eventType, JoinType.INNER);

    Join<EventTypeEntity, ApplicationEntity> application = eventType.join(EventTypeEntity_.application,
        JoinType.INNER);

    cq.groupBy(eventData.get(EventDataEntity_.name),
        eventData.get(EventDataEntity_.eventDataType));

    Predicate pred = cb.conjunction();
    pred = cb.and(pred,
        application.get(ApplicationEntity_.applicationId).in(Arrays.asList(selectedAppId)));
    if (selectedEventTypeId != null) {
      pred = cb.and(pred,
          eventType.get(EventTypeEntity_.eventTypeId).in(Arrays.asList(selectedEventTypeId)));
    }
    cq.where(cb.and(pred));

    return em.createQuery(cq).getResultList();

  }

  /**
   * Resolves the event type first, so a missing application fails before any export. Export to
   * external services runs before the event is persisted, so a failure of a required setting
   * leaves the event unsaved. The save timestamp is the current time, not the event's own date.
   */
  @Override
  public void logEvent(final Event event) throws EventLoggingException {

    EventTypeEntity et = getOrCreateEventTypeEntity(event.getApplicationName(),
        event.getName());

    List<EventDataEntity> edList = new ArrayList<EventDataEntity>(event
        .getEventDataArray().length);

    exportToLogServices(event);

    for (EventData eventData : event.getEventDataArray()) {
      EventDataEntity ed = new EventDataEntity();
      ed.setName(eventData.getName());
      EventDataType edt = eventData.getEventDataType();
      ed.setEventDataType(edt);
      // Each type copies only its own value; STRING values come from getTextValue and go into the
      // stringValue column, TEXT into textValue.
      if (edt.equals(EventDataType.BINARY)) {
        ed.setBinaryValue(eventData.getBinaryValue());
      } else if (edt.equals(EventDataType.NUMBER)) {
        ed.setNumberValue(eventData.getNumberValue());
      } else if (edt.equals(EventDataType.STRING)) {
        ed.setStringValue(eventData.getTextValue());
      } else if (edt.equals(EventDataType.TEXT)) {
        ed.setTextValue(eventData.getTextValue());
      } else if (edt.equals(EventDataType.TIMESTAMP)) {
        ed.setTimeStampValue(eventData.getTimestampValue());
      }
      edList.add(ed);
    }

    EventEntity e = new EventEntity(et, edList, Calendar.getInstance(), null);
    em.persist(e);
  }

  /**
   * Each map describes one data item keyed by type name; the first non-null of STRING, TEXT,
   * NUMBER, TIMESTAMP in that order decides its type. A map holding NUMBER 5 becomes a NUMBER item
   * of 5.0, since any Number is converted to double. A map with none of these keys yields an item
   * with no type set.
   */
  @Override
  public void logEvent(final String eventName, final String appName,
      final List<Map<String, Serializable>> eventDataList) throws EventLoggingException {

    List<EventData> edArray = new ArrayList<EventData>();

    for (Map<String, Serializable> m : eventDataList) {
      EventData ed = new EventData();

      if (m.get(EventDataType.STRING.toString()) != null) {
        ed.setTextValue((String) m.get(EventDataType.STRING.toString()));
        ed.setEventDataType(EventDataType.STRING);
      } else if (m.get(EventDataType.TEXT.toString()) != null) {
        ed.setTextValue((String) m.get(EventDataType.TEXT.toString()));
        ed.setEventDataType(EventDataType.TEXT);
      } else if (m.get(EventDataType.NUMBER.toString()) != null) {
        ed.setNumberValue(((Number) m.get(EventDataType.NUMBER.toString())).doubleValue());
        ed.setEventDataType(EventDataType.NUMBER);
      } else if (m.get(EventDataType.TIMESTAMP.toString()) != null) {
        ed.setTimestampValue((Calendar) m.get(EventDataType.TIMESTAMP.toString()));
        ed.setEventDataType(EventDataType.TIMESTAMP);
      }

      edArray.add(ed);
    }

    // The event gets no id and the current date, then follows the same path as a prebuilt Event.
    Event event = new Event(null, eventName, appName, new Date(), edArray.toArray(new EventData[0]));

    logEvent(event);
  }

  /**
   * Operator codes: 0 greater, 1 equals, 2 less, 3 starts with (strings only).
   */
  private Predicate predicateForEventDataFilter(final CriteriaBuilder cb,
      final Join<EventEntity, EventDataEntity> eventData,
      final DataFilter df) {
    Predicate dataValuePred = cb.disjunction();
    // Starts-with appends a percent sign and uses LIKE, so % or _ in the filter value also act as
    // wildcards. Any combination not listed below, such as starts-with on a number, matches
    // nothing.
    if ((df.getOperator() == 3)
        && (df.getEventDataType() == EventDataType.STRING)) {
      dataValuePred = cb.like(
          eventData.<String> get(EventDataEntity_.stringValue),
          df.getTextValue() + "%");
    } else if (df.getOperator() == 1 && df.getEventDataType() == EventDataType.STRING) {
      dataValuePred = cb.equal(eventData.<String> get(EventDataEntity_.stringValue), df.getTextValue());
    } else if (df.getOperator() == 0
        && df.getEventDataType() == EventDataType.STRING) {
      // Greater and less on strings follow the database's ordering of the stringValue column, not
      // numeric order, so the text 10 sorts before 9.
      dataValuePred = cb.greaterThan(
          eventData.<String> get(EventDataEntity_.stringValue),
          df.getTextValue());
    } else if (df.getOperator() == 2
        && df.getEventDataType() == EventDataType.STRING) {
      dataValuePred = cb.lessThan(
          eventData.<String> get(EventDataEntity_.stringValue),
          df.getTextValue());
    } else if (df.getOperator() == 1 && df.getEventDataType() == EventDataType.NUMBER) {
      dataValuePred = cb.equal(eventData.<Double> get(EventDataEntity_.numberValue), df.getNumberValue());
    } else if (df.getOperator() == 0
        && df.getEventDataType() == EventDataType.NUMBER) {
      dataValuePred = cb.greaterThan(
          eventData.<Double> get(EventDataEntity_.numberValue),
          df.getNumberValue());
    } else if (df.getOperator() == 2
        && df.getEventDataType() == EventDataType.NUMBER) {
      dataValuePred = cb.lessThan(
          eventData.<Double> get(EventDataEntity_.numberValue),
          df.getNumberValue());
    } else if (df.getOperator() == 1
        && df.getEventDataType() == EventDataType.TIMESTAMP) {
      dataValuePred = cb.equal(
          eventData.<Calendar> get(EventDataEntity_.timeStampValue),
          df.getTimestampValue());
    } else if (df.getOperator() == 0
        && df.getEventDataType() == EventDataType.TIMESTAMP) {
      dataValuePred = cb.greaterThan(
          eventData.<Calendar> get(EventDataEntity_.timeStampValue),
          df.getTimestampValue());
    } else if (df.getOperator() == 2
        && df.getEventDataType() == EventDataType.TIMESTAMP) {
      dataValuePred = cb.lessThan(
          eventData.<Calendar> get(EventDataEntity_.timeStampValue),
          df.getTimestampValue());
    }
    return dataValuePred;
  }

  /**
   * Loads by primary key and returns null for an unknown id; otherwise only the requested data
   * fields are copied.
   */
  @Override
  public EventUi readEvent(final long eventId, final List<String> dataFields) {
    EventEntity eventEntity = em.find(EventEntity.class, eventId);
    return eventEntity == null ? null : transformEventEntity(eventEntity, dataFields);
  }

  public void setEm(final EntityManager em) {
    this.em = em;
  }

  public void setResourceCoreService(final ResourceCoreService resourceCoreService) {
    this.resourceCoreService = resourceCoreService;
  }

  /**
   * Copies the header values and, for each requested field, the first data item with that name as
   * converted by EventDataTransformer. A requested field with no matching item is still put into
   * the map with a null value; a null field list yields an empty map.
   */
  private EventUi transformEventEntity(final EventEntity event, final List<String> dataFields) {
    EventUi eu = new EventUi();
    eu.setApplicationName(event.getEventType().getApplication().getUniqueName());
    eu.setName(event.getEventType().getName());
    eu.setId(event.getEventId());
    eu.setSaveTimeStamp(event.getSaveTimeStamp().getTime());
    Map<String, EventData> eventDataMap = new HashMap<String, EventData>();
    if (dataFields != null) {
      for (String field : dataFields) {
        EventData ed = null;
        Iterator<EventDataEntity> iter = event.getEventDataCollection().iterator();
        while ((ed == null) && iter.hasNext()) {
          EventDataEntity ede = iter.next();
          if (ede.getName().equals(field)) {
            ed = new EventDataTransformer().transform(ede);
          }
        }
        eventDataMap.put(field, ed);
      }
    }
    eu.setEventData(eventDataMap);
    return eu;
  }

  /**
   * Rebuilds both pattern maps from the current settings, reusing already compiled patterns for
   * filter strings seen before and compiling new ones, so filters no longer present are dropped.
   * Fresh maps are filled and then assigned, so a reader holds either the old or the new map,
   * never a half-filled one.
   */
  private void updatePatterns(final List<ExternalLoggingSettingEntity> externalLoggingSettings) {
    Map<String, Pattern> newEventTypePatterns = new ConcurrentHashMap<String, Pattern>();
    Map<String, Pattern> newApplicationPatterns = new ConcurrentHashMap<String, Pattern>();
    if (applicationPattern == null) {
      applicationPattern = new ConcurrentHashMap<String, Pattern>();
    }
    if (eventTypePattern == null) {
      eventTypePattern = new ConcurrentHashMap<String, Pattern>();
    }
    for (ExternalLoggingSettingEntity setting : externalLoggingSettings) {
      if (applicationPattern.containsKey(setting.getApplicationFilter())) {
        newApplicationPatterns.put(setting.getApplicationFilter(),
            applicationPattern.get(setting.getApplicationFilter()));
      } else {
        newApplicationPatterns.put(setting.getApplicationFilter(), Pattern.compile(setting.getApplicationFilter()));
      }
      if (eventTypePattern.containsKey(setting.getEventTypeFilter())) {
        newEventTypePatterns.put(setting.getEventTypeFilter(), eventTypePattern.get(setting.getEventTypeFilter()));
        // Skips the compile below because the existing pattern was just reused.
        continue;
      }
      newEventTypePatterns.put(setting.getEventTypeFilter(), Pattern.compile(setting.getEventTypeFilter()));
    }
    eventTypePattern = newEventTypePatterns;
    applicationPattern = newApplicationPatterns;
  }
}
