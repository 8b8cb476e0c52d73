package org.everit.audit.jaxws.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for DataFilter intermediate class.
 * 
 * <pre>
 * &lt;complexType name="DataFilter">
 *   &lt;complexContent>
 *     &lt;extension base="{http://types.jaxws.audit.everit.org/}EventData">
 *       &lt;attribute name="dateValue" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="operator" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataFilter")
public class DataFilter extends EventData {

  /**
   * This class extends EventData, so a filter carries EventData's name, type and value attributes
   * plus the two declared here.
   */
  @XmlAttribute
  @XmlSchemaType(name = "dateTime")
  protected XMLGregorianCalendar dateValue;
  /**
   * The attribute is required and the field is a primitive int, so an operator never set by the
   * caller is written as 0 rather than omitted.
   */
  @XmlAttribute(required = true)
  protected int operator;

  /**
   * Gets the value of the dateValue property.
   *
   * @return possible object is {@link XMLGregorianCalendar }
   *
   */
  public XMLGregorianCalendar getDateValue() {
    return dateValue;
  }

  /**
   * Gets the value of the operator property.
   *
   */
  public int getOperator() {
    return operator;
  }

  /**
   * Sets the value of the dateValue property.
   *
   * @param value
   *          allowed object is {@link XMLGregorianCalendar }
   *
   */
  public void setDateValue(final XMLGregorianCalendar value) {
    dateValue = value;
  }

  /**
   * Sets the value of the operator property.
   *
   */
  public void setOperator(final int value) {
    operator = value;
  }

}
