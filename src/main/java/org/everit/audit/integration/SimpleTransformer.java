package org.everit.audit.integration;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.integration.exception.TransformerException;
import org.everit.audit.integration.iface.EventDataTransformer;

/**
 * Maps raw audit values to the target types. A null value always yields null, and a value of an
 * unsupported type throws TransformerException.
 */
public class SimpleTransformer extends EventDataTransformer {

  /**
   * Create transformer object using data type map.
   * 
   * @param map
   *          data type map.
   * @return created object.
   */
  public static SimpleTransformer fromDataTypeMap(final Map<String, EventDataType> map) {
    SimpleTransformer transformer = new SimpleTransformer();
    transformer.addDataTypeMap(map);
    return transformer;
  }

  /**
   * Create transformer object using data type map given in properties.
   * 
   * @param properties
   *          data type map in properties.
   * @return created object.
   */
  public static SimpleTransformer fromProperies(final Properties properties) {
    SimpleTransformer transformer = new SimpleTransformer();
    transformer.addDataTypeProperties(properties);
    return transformer;
  }

  /**
   * Create transformer object using properties with data type names specified. Properties should
   * provide field name as keys and event data type as values.
   * 
   * @param jndiName
   *          name of properties jndi object
   * @return created object.
   */
  public static SimpleTransformer fromProperies(final String jndiName) {
    SimpleTransformer transformer = new SimpleTransformer();
    transformer.addDataTypeProperties(jndiName);
    return transformer;
  }

  /**
   * Add event data types specified in properties to transformer object. Properties should provide
   * field name as keys and event data type as values.
   * 
   * @param properties
   *          properties with data types specified.
   * 
   * @return data type map modified by the method.
   */
  public final Map<String, EventDataType> addDataTypeProperties(final Properties properties) {
    // Entries are written into the existing map, so a repeated key overwrites its earlier type. A
    // non-String key throws ClassCastException. A value that is not an EventDataType constant name
    // throws IllegalArgumentException from valueOf.
    Map<String, EventDataType> dataTypeMap = getDataTypeMap();

    for (Object current : properties.keySet()) {
      String key = (String) current;
      String value = properties.getProperty(key);
      EventDataType type = EventDataType.valueOf(value);
      dataTypeMap.put(key, type);
    }
    return addDataTypeMap(dataTypeMap);
  }

  /**
   * Add event data types specified in properties to transformer object. Properties should provide
   * field name as keys and event data type as values.
   * 
   * @param jndiName
   *          jndi name of properties object with data types specified.
   * @return data type map modified by the method.
   */
  public final Map<String, EventDataType> addDataTypeProperties(final String jndiName) {
    Map<String, EventDataType> dataTypeMap = null;

    try {
      // A missing or unreadable JNDI entry surfaces as an unchecked TransformerException.
      Properties properties = InitialContext.doLookup(jndiName);
      dataTypeMap = addDataTypeProperties(properties);
    } catch (NamingException e) {
      throw new TransformerException(e);
    }
    return dataTypeMap;
  }

  @Override
  protected byte[] transformToBinary(final Serializable value) {
    if (value == null) {
      return null;
    }
    if (value instanceof byte[]) {
      return (byte[]) value;
    } else {
      throw new TransformerException("Unexpected value type");
    }
  }

  @Override
  protected Calendar transformToCalendar(final Serializable value) {
    Calendar result = null;
    if (value == null) {
      return result;
    }
    // Both accepted types are copied into a new Calendar in the default time zone and locale, so
    // the caller's object is never shared. A GregorianCalendar's own time zone is not carried
    // over.
    if (value instanceof Date || value instanceof GregorianCalendar) {
      if (value instanceof Date) {
        result = Calendar.getInstance();
        result.setTime((Date) value);
      } else {
        result = Calendar.getInstance();
        result.setTime(((GregorianCalendar) value).getTime());
      }
    } else {
      throw new TransformerException("Unexpected value type");
    }

    return result;
  }

  @Override
  protected Double transformToNumber(final Serializable value) {
    if (value == null) {
      return null;
    }
    if (value instanceof Number) {
      // Any Number is widened to double. For example, Long 9007199254740993 becomes
      // 9007199254740992.0.
      return ((Number) value).doubleValue();
    } else {
      throw new TransformerException("Unexpected value type");
    }
  }

  @Override
  protected String transformToString(final Serializable value) {
    String result = null;
    if (value == null) {
      return result;
    }
    if (value instanceof String) {
      result = (String) value;
    } else if (value instanceof Throwable) {
      Writer writer = new StringWriter();
      PrintWriter printWriter = new PrintWriter(writer);
      ((Throwable) value).printStackTrace(printWriter);
      result = writer.toString();
    } else {
      result = value.toString();
    }

    return result;
  }

}
