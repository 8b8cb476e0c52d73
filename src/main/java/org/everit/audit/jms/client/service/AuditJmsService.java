package org.everit.audit.jms.client.service;

import org.everit.audit.api.dto.Event;

/**
 * Service for JMS communication between clients and MDB Server.
 */
public interface AuditJmsService {

  /**
   * Creates a JMS MessageProducer and fires an ObjectMessage with the specified audit event on a JMS queue and releases
   * the JMS MessageProducer.
   *
   * @param event
   *          The data of the audit event to be added to the message.
   */
  public void log(Event event);

}
