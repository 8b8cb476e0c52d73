package org.everit.audit.jaxws.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Application intermediate class.
 * 
 * <pre>
 * &lt;complexType name="Application">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="applicationId" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="appName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="resourceId" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Application")
public class Application {

  /**
   * All three fields are optional XML attributes. The boxed types leave a field null when its
   * attribute is absent.
   */
  @XmlAttribute
  protected Long applicationId;
  @XmlAttribute
  protected String appName;
  /**
   * Boxed, so an application sent without a resourceId attribute unmarshals with null here.
   */
  @XmlAttribute
  protected Long resourceId;

  /**
   * Gets the value of the applicationId property.
   *
   * @return possible object is {@link Long }
   *
   */
  public Long getApplicationId() {
    return applicationId;
  }

  /**
   * Gets the value of the appName property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getAppName() {
    return appName;
  }

  /**
   * Returns null when no resourceId attribute was present.
   */
  public Long getResourceId() {
    return resourceId;
  }

  /**
   * Sets the value of the applicationId property.
   *
   * @param value
   *          allowed object is {@link Long }
   *
   */
  public void setApplicationId(final Long value) {
    applicationId = value;
  }

  /**
   * Sets the value of the appName property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setAppName(final String value) {
    appName = value;
  }

  public void setResourceId(final Long value) {
    resourceId = value;
  }

}
