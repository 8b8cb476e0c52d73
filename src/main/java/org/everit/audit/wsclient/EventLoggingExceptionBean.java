package org.everit.audit.wsclient;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for eventLoggingExceptionBean complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="eventLoggingExceptionBean">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="message" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "eventLoggingExceptionBean", propOrder = {
    "message"
})
public class EventLoggingExceptionBean {

  // The message carried in the fault detail. It is separate from the exception's own message.
  protected String message;

  /**
   * Gets the value of the message property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getMessage() {
    return message;
  }

  /**
   * Sets the value of the message property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setMessage(final String value) {
    this.message = value;
  }

}
