package org.everit.audit.api.dto;

import java.util.Calendar;
import java.util.Date;

/**
 * A condition on one data field of the searched events. Operators: 0 greater, 1 equal, 2 less, 3
 * starts with.
 */
public class DataFilter extends EventData {

  private static final long serialVersionUID = 1L;

  private int operator;

  /**
   * The timestamp value as a Date, for pages that edit dates.
   */
  public Date getDateValue() {
    return getTimestampValue() == null ? null : getTimestampValue().getTime();
  }

  public int getOperator() {
    return operator;
  }

  /**
   * Sets the timestamp value from a Date; null clears it.
   */
  public void setDateValue(final Date dateValue) {
    Calendar calendar = null;
    if (dateValue != null) {
      calendar = Calendar.getInstance();
      calendar.setTime(dateValue);
    }
    setTimestampValue(calendar);
  }

  public void setOperator(final int operator) {
    this.operator = operator;
  }
}
