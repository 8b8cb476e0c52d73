package org.everit.audit.integration.iface;

import org.everit.audit.api.dto.EventDataType;

/**
 * Identifier for the data to be audited.
 */
public interface EventDataEntry {

  /**
   * Identification key. It is good idea to keep it unique, so that it won't cause collision with other data.
   *
   * @return Key.
   */
  String getKey();

  /**
   * Type of data, which can be easily filtered and indexed.
   *
   * @return Type of data.
   */
  EventDataType getType();

}
