package org.everit.audit.wsclient;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for eventDataType.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="eventDataType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NUMBER"/>
 *     &lt;enumeration value="STRING"/>
 *     &lt;enumeration value="TEXT"/>
 *     &lt;enumeration value="BINARY"/>
 *     &lt;enumeration value="TIMESTAMP"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "eventDataType")
@XmlEnum
public enum EventDataType {

  /**
   * The constant names are the XML values, so renaming a constant changes what goes over the wire.
   */
  NUMBER,
  STRING,
  TEXT,
  BINARY,
  TIMESTAMP;

  public static EventDataType fromValue(final String v) {
    // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
    // null.
    return valueOf(v);
  }

  public String value() {
    return name();
  }

}
