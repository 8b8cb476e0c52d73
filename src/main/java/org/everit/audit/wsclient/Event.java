package org.everit.audit.wsclient;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for event complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="event">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="applicationName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="eventDataArray" type="{http://jaxws.connector.audit.everit.org/}eventData" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="saveTimeStamp" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "event", propOrder = {
    "applicationName",
    "eventDataArray",
    "name",
    "saveTimeStamp"
})
public class Event {

  // With field access, JAXB marshals these fields directly, in propOrder order, not through the
  // accessors.
  protected String applicationName;
  // nillable means a null entry in the list is written as an xsi:nil element instead of being
  // dropped. An empty list writes no elements.
  @XmlElement(nillable = true)
  protected List<EventData> eventDataArray;
  protected String name;
  // This is mapped to xsd:dateTime. A null value leaves the element out.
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
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
   * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
   * the eventDataArray property.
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
    // The list is created lazily, so this never returns null. Callers add entries to the returned
    // live list, because there is no setter.
    if (eventDataArray == null) {
      eventDataArray = new ArrayList<EventData>();
    }
    return eventDataArray;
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
    this.applicationName = value;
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
   * Sets the value of the saveTimeStamp property.
   *
   * @param value
   *          allowed object is {@link XMLGregorianCalendar }
   *
   */
  public void setSaveTimeStamp(final XMLGregorianCalendar value) {
    this.saveTimeStamp = value;
  }

}
