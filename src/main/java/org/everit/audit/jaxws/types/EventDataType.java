package org.everit.audit.jaxws.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for EventDataType intermediate class.
 * 
 * <pre>
 * &lt;simpleType name="EventDataType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="BINARY"/>
 *     &lt;enumeration value="NUMBER"/>
 *     &lt;enumeration value="STRING"/>
 *     &lt;enumeration value="TEXT"/>
 *     &lt;enumeration value="TIMESTAMP"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "EventDataType")
@XmlEnum
public enum EventDataType {

  /**
   * JAXB writes and reads each constant by its name, so renaming a constant changes the XML value
   * clients must send.
   */
  BINARY,
  NUMBER,
  STRING,
  TEXT,
  TIMESTAMP;

  /**
   * valueOf throws IllegalArgumentException for an unknown name and NullPointerException for null.
   */
  public static EventDataType fromValue(final String v) {
    return valueOf(v);
  }

  /**
   * Same string that JAXB uses on the wire.
   */
  public String value() {
    return name();
  }

}
