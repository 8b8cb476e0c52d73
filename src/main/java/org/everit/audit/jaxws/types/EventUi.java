package org.everit.audit.jaxws.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for EventUi intermediate class.
 * 
 * <pre>
 * &lt;complexType name="EventUi">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="eventData" type="{http://types.jaxws.audit.everit.org/}EventDataWithKey" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="applicationName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="saveTimeStamp" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventUi", propOrder = {
    "eventData"
})
public class EventUi {

  @XmlAttribute
  protected String applicationName;
  // With FIELD access and no annotation, this list maps to repeated eventData elements in
  // propOrder position. Unlike Event.eventDataArray it is not nillable, and each item is keyed.
  protected List<EventDataWithKey> eventData;
  // Boxed, so an absent id attribute leaves null.
  @XmlAttribute
  protected Long id;
  @XmlAttribute
  protected String name;
  // Written as xsd:dateTime.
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
   * Gets the value of the eventData property.
   *
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
   * the eventData property.
   *
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getEventData().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list {@link EventDataWithKey }
   *
   *
   */
  public List<EventDataWithKey> getEventData() {
    // The list is created on first access, so this getter never returns null. With no setter,
    // callers must fill the list through this getter.
    if (eventData == null) {
      eventData = new ArrayList<>();
    }
    // This is the live list. Changes to it are changes to this object.
    return eventData;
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
