package org.everit.audit.jaxws.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for EventData intermediate class.
 * 
 * <pre>
 *  &lt;complexType name="EventData">
 *      &lt;attribute name="binaryValue" type="{http://www.w3.org/2001/XMLSchema}base64Binary" />
 *      &lt;attribute name="eventDataType" use="required" type="{http://types.jaxws.audit.everit.org/}EventDataType" />
 *      &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *      &lt;attribute name="numberValue" type="{http://www.w3.org/2001/XMLSchema}double" />
 *      &lt;attribute name="stringValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *      &lt;attribute name="textValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *      &lt;attribute name="timestampValue" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *  &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventData")
@XmlSeeAlso({ DataFilter.class })
public class EventData {

  // JAXB writes byte[] as base64Binary text inside the attribute.
  @XmlAttribute
  protected byte[] binaryValue;
  // The attribute is required in the schema. The enum is written by its constant name, for example
  // NUMBER.
  @XmlAttribute(required = true)
  protected EventDataType eventDataType;
  @XmlAttribute(required = true)
  protected String name;
  // Every value attribute is optional and boxed, so unset values stay null. No code here ties the
  // filled value to eventDataType.
  @XmlAttribute
  protected Double numberValue;
  @XmlAttribute
  protected String stringValue;
  @XmlAttribute
  protected String textValue;
  // Written as xsd:dateTime, like the event timestamps.
  @XmlAttribute
  @XmlSchemaType(name = "dateTime")
  protected XMLGregorianCalendar timestampValue;

  /**
   * Gets the value of the binaryValue property.
   *
   * @return possible object is byte[]
   */
  public byte[] getBinaryValue() {
    // Returns the stored array itself, so changes the caller makes to it show up in this object.
    return binaryValue;
  }

  /**
   * Gets the value of the eventDataType property.
   *
   * @return possible object is {@link EventDataType }
   *
   */
  public EventDataType getEventDataType() {
    return eventDataType;
  }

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
   * Gets the value of the numberValue property.
   *
   * @return possible object is {@link Double }
   *
   */
  public Double getNumberValue() {
    return numberValue;
  }

  /**
   * Gets the value of the stringValue property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getStringValue() {
    return stringValue;
  }

  /**
   * Gets the value of the textValue property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getTextValue() {
    return textValue;
  }

  /**
   * Gets the value of the timestampValue property.
   *
   * @return possible object is {@link XMLGregorianCalendar }
   *
   */
  public XMLGregorianCalendar getTimestampValue() {
    return timestampValue;
  }

  /**
   * Sets the value of the binaryValue property.
   *
   * @param value
   *          allowed object is byte[]
   */
  public void setBinaryValue(final byte[] value) {
    // Stores the caller's array without copying it.
    binaryValue = value;
  }

  /**
   * Sets the value of the eventDataType property.
   *
   * @param value
   *          allowed object is {@link EventDataType }
   *
   */
  public void setEventDataType(final EventDataType value) {
    eventDataType = value;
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
   * Sets the value of the numberValue property.
   *
   * @param value
   *          allowed object is {@link Double }
   *
   */
  public void setNumberValue(final Double value) {
    numberValue = value;
  }

  /**
   * Sets the value of the stringValue property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setStringValue(final String value) {
    stringValue = value;
  }

  /**
   * Sets the value of the textValue property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setTextValue(final String value) {
    textValue = value;
  }

  /**
   * Sets the value of the timestampValue property.
   *
   * @param value
   *          allowed object is {@link XMLGregorianCalendar }
   *
   */
  public void setTimestampValue(final XMLGregorianCalendar value) {
    timestampValue = value;
  }

}
