package org.everit.audit.wsclient;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for eventData complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="eventData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="binaryValue" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="eventDataType" type="{http://jaxws.connector.audit.everit.org/}eventDataType" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numberValue" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="textValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="timestampValue" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "eventData", propOrder = {
    "binaryValue",
    "eventDataType",
    "name",
    "numberValue",
    "textValue",
    "timestampValue"
})
public class EventData {

  // Written as base64Binary. The getter and setter share this array, so changes made later through
  // a held reference show up in the message.
  protected byte[] binaryValue;
  // The type and the value fields are set independently. No code here checks that the type matches
  // the value field that is filled.
  protected EventDataType eventDataType;
  protected String name;
  // Double, not double, so an unset number stays null and its element is left out.
  protected Double numberValue;
  protected String textValue;
  // Mapped to xsd:dateTime. A null value leaves the element out.
  @XmlSchemaType(name = "dateTime")
  protected XMLGregorianCalendar timestampValue;

  /**
   * Gets the value of the binaryValue property.
   *
   * @return possible object is byte[]
   */
  public byte[] getBinaryValue() {
    // Returns the stored array itself, not a copy.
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
    this.binaryValue = value;
  }

  /**
   * Sets the value of the eventDataType property.
   *
   * @param value
   *          allowed object is {@link EventDataType }
   *
   */
  public void setEventDataType(final EventDataType value) {
    this.eventDataType = value;
  }

  /**
   * Sets the value of the name property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setName(final String value) {
    this.name = value;
  }

  /**
   * Sets the value of the numberValue property.
   *
   * @param value
   *          allowed object is {@link Double }
   *
   */
  public void setNumberValue(final Double value) {
    this.numberValue = value;
  }

  /**
   * Sets the value of the textValue property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setTextValue(final String value) {
    this.textValue = value;
  }

  /**
   * Sets the value of the timestampValue property.
   *
   * @param value
   *          allowed object is {@link XMLGregorianCalendar }
   *
   */
  public void setTimestampValue(final XMLGregorianCalendar value) {
    this.timestampValue = value;
  }

}
