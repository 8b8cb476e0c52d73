package org.everit.audit.jms.endpoint.service;

import javax.jms.MessageListener;

/**
 * This service is responsible for listen to a specified jms queue and logs the event message if it is received.
 */
public interface AuditJmsEndpointService extends MessageListener {

  /**
   * Close jms resources.
   */
  void destroy();

  /**
   * Initialize the jms connection and start listening on the queue.
   */
  void init();

}
