package org.everit.audit.jaxws.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for EventDataWithKey intermediate class.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EventDataWithKey">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="entry" type="{http://types.jaxws.audit.everit.org/}EventData"/>
 *       &lt;/sequence>
 *       &lt;attribute name="key" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventDataWithKey", propOrder = {
    "entry"
})
public class EventDataWithKey {

  // The entry element is required in the schema, so each keyed item is expected to carry exactly
  // one EventData.
  @XmlElement(required = true)
  protected EventData entry;
  // The key is an optional attribute. Nothing here requires it to match entry's name.
  @XmlAttribute
  protected String key;

  /**
   * Gets the value of the entry property.
   *
   * @return possible object is {@link EventData }
   *
   */
  public EventData getEntry() {
    return entry;
  }

  /**
   * Gets the value of the key property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getKey() {
    return key;
  }

  /**
   * Sets the value of the entry property.
   *
   * @param value
   *          allowed object is {@link EventData }
   *
   */
  public void setEntry(final EventData value) {
    // The whole EventData, including any DataFilter subclass, is stored by reference.
    entry = value;
  }

  /**
   * Sets the value of the key property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setKey(final String value) {
    key = value;
  }

}
