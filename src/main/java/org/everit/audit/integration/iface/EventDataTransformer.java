package org.everit.audit.integration.iface;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.everit.audit.api.dto.EventData;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.integration.CommonAuditObjects;
import org.everit.audit.integration.exception.TransformerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transforms keys and and values accordingly in order to be audited.
 */
public abstract class EventDataTransformer {

  /**
   * The date must not be null. The calendar takes the default time zone. Null is returned, with
   * the error logged, when no DatatypeFactory can be created.
   */
  public static XMLGregorianCalendar dateToXmlGCal(final Date date) {
    GregorianCalendar gcal = new GregorianCalendar();
    gcal.setTime(date);
    XMLGregorianCalendar xgcal = null;
    try {
      xgcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
    } catch (DatatypeConfigurationException e) {
      LOGGER.error("Cannot create XMLGregorianCalendar ", e);
    }
    return xgcal;
  }

  /**
   * This map is static, so every transformer instance and subclass shares one key-to-type
   * registry. ConcurrentHashMap rejects null keys and null values.
   */
  private static final ConcurrentMap<String, EventDataType> DATA_TYPE_MAP = new ConcurrentHashMap<>();

  private static final Logger LOGGER = LoggerFactory.getLogger(EventDataTransformer.class);

  /**
   * Adds stuff to the map.
   *
   * @param map
   *          Map to be added to the data type map. Keys are values names, values are data type by key. It is advised to
   *          call this in the constructor of any extending class.
   *
   * @return Data type map. In most likely the base map plus those entries which were just added.
   */
  public final Map<String, EventDataType> addDataTypeMap(final Map<String, EventDataType> map) {
    // The defaults are seeded before putAll on purpose. Putting into the empty map first would
    // make getDataTypeMap see it as non-empty and skip the defaults. Entries in the given map
    // replace defaults that have the same key.
    Map<String, EventDataType> dataTypeMap = getDataTypeMap();
    dataTypeMap.putAll(map);
    return dataTypeMap;
  }

  public final Map<String, EventDataType> getDataTypeMap() {
    // Defaults are seeded lazily on the first call that finds the map empty, under the map's lock,
    // so no caller gets the map while another is still seeding it. The live map is returned.
    synchronized (DATA_TYPE_MAP) {
      if (DATA_TYPE_MAP.isEmpty()) {
        DATA_TYPE_MAP.put(CommonAuditObjects.AMOUNT, EventDataType.NUMBER);
        DATA_TYPE_MAP.put(CommonAuditObjects.ERROR_MESSAGE, EventDataType.STRING);
        DATA_TYPE_MAP.put(CommonAuditObjects.EXCEPTION, EventDataType.TEXT);
        DATA_TYPE_MAP.put(CommonAuditObjects.END_DATE, EventDataType.TIMESTAMP);
        DATA_TYPE_MAP.put(CommonAuditObjects.FIRST_RESULT, EventDataType.NUMBER);
        DATA_TYPE_MAP.put(CommonAuditObjects.MONTH, EventDataType.NUMBER);
        DATA_TYPE_MAP.put(CommonAuditObjects.METHOD, EventDataType.STRING);
        DATA_TYPE_MAP.put(CommonAuditObjects.PAGE_SIZE, EventDataType.NUMBER);
        DATA_TYPE_MAP.put(CommonAuditObjects.RESULT, EventDataType.STRING);
        DATA_TYPE_MAP.put(CommonAuditObjects.RESULT_SIZE, EventDataType.NUMBER);
        DATA_TYPE_MAP.put(CommonAuditObjects.SESSION, EventDataType.STRING);
        DATA_TYPE_MAP.put(CommonAuditObjects.START_DATE, EventDataType.TIMESTAMP);
        DATA_TYPE_MAP.put(CommonAuditObjects.STATUS, EventDataType.STRING);
        DATA_TYPE_MAP.put(CommonAuditObjects.TIMESTAMP, EventDataType.TIMESTAMP);
        DATA_TYPE_MAP.put(CommonAuditObjects.TRANSACTION, EventDataType.STRING);
        DATA_TYPE_MAP.put(CommonAuditObjects.USER_PRINCIPAL, EventDataType.STRING);
        DATA_TYPE_MAP.put(CommonAuditObjects.USER_RESOURCE, EventDataType.STRING);
      }
    }
    return DATA_TYPE_MAP;
  }

  public EventData transform(final String key, final EventDataType type, final Serializable value) {
    EventData data = null;
    // A null key or type gives null instead of an exception.
    if (key != null && type != null) {
      switch (type) {
      case NUMBER:
        data = new EventData(key, transformToNumber(value));
        break;
      case BINARY:
        data = new EventData(key, transformToBinary(value));
        break;
      // STRING and TEXT both go through transformToString. They differ only in the boolean passed
      // to EventData: true for STRING, false for TEXT.
      case STRING:
        data = new EventData(key, true, transformToString(value));
        break;
      case TEXT:
        data = new EventData(key, false, transformToString(value));
        break;
      case TIMESTAMP:
        data = new EventData(key, transformToCalendar(value));
        break;
      // Any constant not listed above throws TransformerException.
      default:
        throw new TransformerException("Unsupported type");
      }
    }
    return data;
  }

  /**
   * Transforms the data to {@link EventData event data} by looking up the data type from the map.
   *
   * @param key
   *          Key of the data.
   * @param value
   *          Value of the data.
   * @return Event data.
   */
  public EventData transform(final String key, final Serializable value) {
    // A null key makes ConcurrentHashMap.get throw NullPointerException. An unregistered key
    // throws TransformerException whose message includes the value's string form.
    EventDataType eventDataType = getDataTypeMap().get(key);
    if (eventDataType == null) {
      throw new TransformerException("Unregistered data key [" + key + "] for value [" + value + "]");
    }

    return transform(key, eventDataType, value);
  }

  /**
   * Transform any type of value to binary data.
   *
   * @param value
   *          Value of the data.
   * @return Binary data.
   */
  protected abstract byte[] transformToBinary(final Serializable value);

  /**
   * Transform any type of value to date data.
   *
   * @param value
   *          Value of the data.
   * @return Date data.
   */
  protected abstract Calendar transformToCalendar(final Serializable value);

  /**
   * Transform any type of value to number data.
   *
   * @param value
   *          Value of the data.
   * @return Number data.
   */
  protected abstract Double transformToNumber(final Serializable value);

  /**
   * Transform any type of value to string or text data or any string representation.
   *
   * @param value
   *          Value of the data.
   * @return Text data.
   */
  protected abstract String transformToString(final Serializable value);
}
