package org.everit.audit.integration.iface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.util.core.validation.ValidationUtil;

/**
 * Helper for wrapping information for audit.
 */
public class EventBuilder {

  /**
   * Builds a one-line summary of the entries. For one entry named "amount" holding 5.0 the result
   * is "[  [0: amount, number value: 5.0 ] ]". Binary values show only their length, and every
   * non-null value field of an entry is listed.
   */
  private static String eventDatasToString(final List<EventData> eventDataArray) {
    StringBuilder sb = new StringBuilder();
    sb.append("[ ");
    int i = 0;
    // get EventData
    for (EventData eventData : eventDataArray) {
      // get EventData as string
      sb.append(" [" + i + ": " + eventData.getName());

      if (eventData.getBinaryValue() != null) {
        sb.append(", binary value: " + eventData.getBinaryValue().length + " bytes long");
      }
      if (eventData.getNumberValue() != null) {
        sb.append(", number value: " + eventData.getNumberValue());
      }
      if (eventData.getTextValue() != null) {
        sb.append(", text value: " + eventData.getTextValue());
      }
      if (eventData.getTimestampValue() != null) {
        sb.append(", timestamp value: " + eventData.getTimestampValue());
      }

      sb.append(" ]");
      i++;
    }
    sb.append(" ]");

    return sb.toString();
  }

  private final String eventName;

  private final Audit audit;

  private final List<EventData> eventDataList = new ArrayList<>(); // Must be synchronized if this class is to be
  // thread safe

  public EventBuilder(final Audit audit, final String eventName) {
    // The audit instance and its application name are checked here because build() and toString()
    // read the name on every call.
    ValidationUtil.isNotNull(audit, "Must provide an instance extending org.everit.audit.integration.iface.Audit");
    ValidationUtil.isNotNull(audit.getApplicationName(), "Must provide an applicaion name");
    ValidationUtil.isNotNull(eventName, "Resource type cannot be null");
    this.audit = audit;
    this.eventName = eventName;
  }

  /**
   * Add data to the audited event. Beware not to use this one for creating events using the webclient! That one will
   * fail on using the classes from <code>org.everit.audit.wsclient</code>!
   *
   * @param de
   *          Entry identifying the data.
   * @param value
   *          Value of the data.
   * @return Builder itself, for chaining purposes.
   */
  public EventBuilder addData(final EventDataEntry de, final Serializable value) {
    // A null entry or null value is skipped without error, and the builder is still returned for
    // chaining.
    if (de != null && value != null) {
      EventData eventData = audit.getTransformer().transform(de.getKey(), de.getType(), value);
      addEventData(eventData);
    }
    return this;
  }

  /**
   * Add data to the audited event. The data type will be taken from the already registered mappings. Beware not to
   * use this one for creating events using the webclient! That one will fail on using the classes from
   * <code>org.everit.audit.wsclient</code>!
   *
   * @param key
   *          Key identifying the data.
   * @param value
   *          Value of the data.
   * @return Builder itself, for chaining purposes.
   */
  public EventBuilder addData(final String key, final Serializable value) {
    // A null or empty key is skipped. A key missing from the transformer's type map throws
    // TransformerException. A null value is passed on to the transformer.
    if (key != null && !key.isEmpty()) {
      EventData eventData = audit.getTransformer().transform(key, value);
      addEventData(eventData);
    }
    return this;
  }

  private EventBuilder addEventData(final EventData eventData) {
    eventDataList.add(eventData);
    return this;
  }

  /**
   * Builds the event from the collected key value pairs.
   *
   * @return The event to be audited.
   */
  public Event build() {
    ValidationUtil.isNotNull(eventDataList, "Must contain at least one data to be audited");
    // Building with no added data is rejected. The array below is a new copy, so data added
    // afterwards does not change an event already built.
    ValidationUtil.isNotEmpty(eventDataList.toArray(), "Must contain at least one data to be audited");
    return new Event(null, eventName, audit.getApplicationName(), null, eventDataList.toArray(new EventData[0]));
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Appname: ");
    sb.append(audit.getApplicationName());
    sb.append(" EventType: ");
    sb.append(eventName);
    sb.append(" Data: ");
    sb.append(eventDatasToString(eventDataList));

    return sb.toString();
  }

}
