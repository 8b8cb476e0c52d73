package org.everit.audit.wsclient;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for createApplicationConnectedToResource complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="createApplicationConnectedToResource">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="appName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="resourceId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createApplicationConnectedToResource", propOrder = {
    "appName",
    "resourceId"
})
public class CreateApplicationConnectedToResource {

  // Fields are serialized in propOrder order: appName first, then resourceId.
  protected String appName;
  // This is primitive and required in the schema, so it is always written. An unset value goes out
  // as 0.
  protected long resourceId;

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
   * Gets the value of the resourceId property.
   *
   */
  public long getResourceId() {
    return resourceId;
  }

  /**
   * Sets the value of the appName property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setAppName(final String value) {
    this.appName = value;
  }

  /**
   * Sets the value of the resourceId property.
   *
   */
  public void setResourceId(final long value) {
    this.resourceId = value;
  }

}
