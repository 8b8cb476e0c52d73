package org.everit.audit.jaxws.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Range intermediate class.
 * 
 * <pre>
 * &lt;complexType name="Range">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="firstResult" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="maxResults" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Range")
public class Range {

  /**
   * Required and primitive, so an unset first result is sent as 0.
   */
  @XmlAttribute(required = true)
  protected long firstResult;
  /**
   * Optional and boxed. When the attribute is absent, this is null.
   */
  @XmlAttribute
  protected Long maxResults;

  /**
   * Gets the value of the firstResult property.
   *
   */
  public long getFirstResult() {
    return firstResult;
  }

  /**
   * Gets the value of the maxResults property.
   *
   * @return possible object is {@link Long }
   *
   */
  public Long getMaxResults() {
    return maxResults;
  }

  /**
   * Sets the value of the firstResult property.
   *
   */
  public void setFirstResult(final long value) {
    firstResult = value;
  }

  /**
   * Sets the value of the maxResults property.
   *
   * @param value
   *          allowed object is {@link Long }
   *
   */
  public void setMaxResults(final Long value) {
    maxResults = value;
  }

}
