/*
 * Converts between form text and numbers: input text becomes a Double, and numbers are printed
 * without a fractional part when they hold a whole value that fits in an int.
 */
package org.everit.audit.faces.converter;

import java.io.Serializable;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

/**
 * Converter of number.
 */
public class NumberConverter implements Converter, Serializable {

  private static final long serialVersionUID = 1L;

  @Override
  public Object getAsObject(final FacesContext context, final UIComponent component,
      final String value) {
    // Always returns a Double, whatever numeric type the value had. An empty value is null, and
    // text that is not a number is a conversion error.
    if ((value == null) || value.trim().isEmpty()) {
      return null;
    }
    try {
      return Double.valueOf(value);
    } catch (NumberFormatException e) {
      throw new ConverterException(new FacesMessage(FacesMessage.SEVERITY_ERROR, value
          + " is not a number", null), e);
    }
  }

  @Override
  public String getAsString(final FacesContext context, final UIComponent component,
      final Object value) {
    if (value instanceof Integer) {
      Integer number = (Integer) value;
      return number.toString();
    }
    if (value instanceof Double) {
      Double number = (Double) value;
      // intValue truncates, so 3.0 prints as 3 and 3.5 as 3.5; 1e10 saturates to
      // Integer.MAX_VALUE, fails the comparison and prints as 1.0E10.
      if (number.intValue() == number.doubleValue()) {
        return Integer.valueOf(number.intValue()).toString();
      } else {
        return number.toString();
      }
    }
    if (value instanceof Float) {
      Float number = (Float) value;
      if (number.intValue() == number.floatValue()) {
        return Integer.valueOf(number.intValue()).toString();
      } else {
        return number.toString();
      }
    }
    // Null becomes the empty string, mirroring getAsObject turning empty text into null.
    if (value == null) {
      return "";
    }
    // Any other type must be a Number, such as Long or BigDecimal; anything else throws
    // ClassCastException.
    Number number = (Number) value;
    return number.toString();
  }

}
