package org.everit.audit.jaxws.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for EventUiPage class.
 * 
 * <pre>
 * &lt;complexType name="EventUiPage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="eventUI" type="{http://types.jaxws.audit.everit.org/}EventUi" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="firstResult" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="numberOfAllElements" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="pageIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="pageSize" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventUiPage", propOrder = {
    "eventUI"
})
public class EventUiPage {

  // Unannotated, so it maps to repeated eventUI elements, the only child elements, as fixed by
  // propOrder.
  protected List<EventUi> eventUI;
  // All four paging attributes are required primitive longs. They are always written and default
  // to 0 when never set.
  @XmlAttribute(required = true)
  protected long firstResult;
  @XmlAttribute(required = true)
  protected long numberOfAllElements;
  @XmlAttribute(required = true)
  protected long pageIndex;
  @XmlAttribute(required = true)
  protected long pageSize;

  /**
   * Gets the value of the eventUI property.
   *
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
   * the eventUI property.
   *
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getEventUI().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list {@link EventUi }
   *
   *
   */
  public List<EventUi> getEventUI() {
    // The list is created on first access, so an empty page yields an empty list rather than null.
    if (eventUI == null) {
      eventUI = new ArrayList<>();
    }
    // This is the live list. Callers fill the page through it because there is no setter.
    return eventUI;
  }

  /**
   * Gets the value of the firstResult property.
   *
   */
  public long getFirstResult() {
    return firstResult;
  }

  /**
   * Gets the value of the numberOfAllElements property.
   *
   */
  public long getNumberOfAllElements() {
    return numberOfAllElements;
  }

  /**
   * Gets the value of the pageIndex property.
   *
   */
  public long getPageIndex() {
    return pageIndex;
  }

  /**
   * Gets the value of the pageSize property.
   *
   */
  public long getPageSize() {
    return pageSize;
  }

  /**
   * Sets the value of the firstResult property.
   *
   */
  public void setFirstResult(final long value) {
    firstResult = value;
  }

  /**
   * Sets the value of the numberOfAllElements property.
   *
   */
  public void setNumberOfAllElements(final long value) {
    numberOfAllElements = value;
  }

  /**
   * Sets the value of the pageIndex property.
   *
   */
  public void setPageIndex(final long value) {
    pageIndex = value;
  }

  /**
   * Sets the value of the pageSize property.
   *
   */
  public void setPageSize(final long value) {
    pageSize = value;
  }

}
