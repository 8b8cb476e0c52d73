package org.everit.audit.faces.converter;

import java.io.Serializable;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

/**
 * Converter of number.
 */
public class NumberConverter implements Converter, Serializable {

  private static final long serialVersionUID = 1L;

  @Override
  public Object getAsObject(final FacesContext context, final UIComponent component,
      final String value) {
    // Always returns a Double, whatever numeric type the value had.
    return Double.valueOf(value);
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
      // Whole values drop the fraction: 3.0 becomes "3", while 3.5 stays "3.5". Values outside the
      // int range fail this check and print through toString, for example "1.0E10".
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
    Number number = (Number) value;
    return number.toString();
  }

}
