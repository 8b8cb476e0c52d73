package org.everit.audit.jaxws.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FieldWithType class.
 * 
 * <pre>
 * &lt;complexType name="FieldWithType">
 *  &lt;complexContent>
 *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *          &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *          &lt;attribute name="type" type="{http://types.jaxws.audit.everit.org/}EventDataType" />
 *      &lt;/restriction>
 *  &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldWithType")
public class FieldWithType {

  /**
   * Both attributes are optional here, unlike EventData's required name and type, so either may
   * unmarshal as null.
   */
  @XmlAttribute
  protected String name;
  /**
   * Uses the same enum as EventData, so the same five constant names appear on the wire.
   */
  @XmlAttribute
  protected EventDataType type;

  /**
   * Gets the value of the name property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getName() {
    return name;
  }

  /**
   * Gets the value of the type property.
   *
   * @return possible object is {@link EventDataType }
   *
   */
  public EventDataType getType() {
    return type;
  }

  /**
   * Sets the value of the name property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setName(final String value) {
    name = value;
  }

  /**
   * Sets the value of the type property.
   *
   * @param value
   *          allowed object is {@link EventDataType }
   *
   */
  public void setType(final EventDataType value) {
    type = value;
  }

}
