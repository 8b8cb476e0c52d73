package org.everit.audit.jaxws.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for Event intermediate class. This is the event object that will be used to log event with the jaxws connector.
 * 
 * <pre>
 *  &lt;complexType name="Event">
 *      &lt;sequence>
 *
 *          &lt;element name="eventDataArray" type="{http://types.jaxws.audit.everit.org/}EventData" minOccurs="0" maxOccurs="unbounded" nillable="true"/>
 *
 *      &lt;/sequence>
 *      &lt;attribute name="applicationName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *      &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}long" />
 *      &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *      &lt;attribute name="saveTimeStamp" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *  &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Event", propOrder = {
    "eventDataArray"
})
public class Event {

  @XmlAttribute
  protected String applicationName;
  // Because of nillable, a null item in this list is written as an element marked xsi:nil instead
  // of being dropped.
  @XmlElement(nillable = true)
  protected List<EventData> eventDataArray;
  // Boxed, so an event sent without an id attribute unmarshals with null here.
  @XmlAttribute
  protected Long id;
  @XmlAttribute
  protected String name;
  // @XmlSchemaType forces the xsd:dateTime form, so both date and time are carried.
  @XmlAttribute
  @XmlSchemaType(name = "dateTime")
  protected XMLGregorianCalendar saveTimeStamp;

  /**
   * Gets the value of the applicationName property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getApplicationName() {
    return applicationName;
  }

  /**
   * Gets the value of the eventDataArray property.
   *
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
   * eventDataArray property.
   *
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getEventDataArray().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list {@link EventData }
   *
   *
   */
  public List<EventData> getEventDataArray() {
    // The list is created on first access, so this getter never returns null, even when the XML
    // held no eventDataArray elements. With no setter, callers must fill the list through this
    // getter.
    if (eventDataArray == null) {
      eventDataArray = new ArrayList<>();
    }
    // This is the live list. Additions and removals change this object directly.
    return eventDataArray;
  }

  /**
   * Gets the value of the id property.
   *
   * @return possible object is {@link Long }
   *
   */
  public Long getId() {
    return id;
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
   * Gets the value of the saveTimeStamp property.
   *
   * @return possible object is {@link XMLGregorianCalendar }
   *
   */
  public XMLGregorianCalendar getSaveTimeStamp() {
    return saveTimeStamp;
  }

  /**
   * Sets the value of the applicationName property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setApplicationName(final String value) {
    applicationName = value;
  }

  /**
   * Sets the value of the id property.
   *
   * @param value
   *          allowed object is {@link Long }
   *
   */
  public void setId(final Long value) {
    id = value;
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
   * Sets the value of the saveTimeStamp property.
   *
   * @param value
   *          allowed object is {@link XMLGregorianCalendar }
   *
   */
  public void setSaveTimeStamp(final XMLGregorianCalendar value) {
    saveTimeStamp = value;
  }

}
