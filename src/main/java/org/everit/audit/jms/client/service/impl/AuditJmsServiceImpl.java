/*
 * Sends audit events to a JMS queue. The constructor looks up the queue and queue connection
 * factory by JNDI once. Each log call then opens its own connection, session and producer, sends
 * the event as an ObjectMessage, and closes all three in nested finally blocks.
 */
package org.everit.audit.jms.client.service.impl;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.everit.audit.api.dto.Event;
import org.everit.audit.jms.client.service.AuditJmsService;
import org.everit.audit.jms.client.service.exception.AuditJmsServiceException;
import org.everit.audit.jms.client.service.exception.AuditJmsServiceException.AuditJmsExceptionType;

/**
 * Implementation of AuditJmsService.
 */
public class AuditJmsServiceImpl implements AuditJmsService {

  /**
   * ConnectionFactory to create JMS Producer.
   */
  private final QueueConnectionFactory connectionFactory;

  /**
   * The queue where the messages are fired.
   */
  private final Queue queue;

  public AuditJmsServiceImpl(final String connectionFactoryJndiName, final String queueJndiName)
      throws NamingException {
    // A no-argument InitialContext takes its JNDI environment from the runtime. A failed lookup
    // throws NamingException from the constructor, so no instance is created.
    Context initialContext = new InitialContext();
    queue = (Queue) initialContext.lookup(queueJndiName);
    connectionFactory = (QueueConnectionFactory) initialContext.lookup(connectionFactoryJndiName);
  }

  @Override
  public void log(final Event event) {
    // These start as null so the finally blocks can skip closing anything that was never created.
    Connection connection = null;
    Session session = null;
    MessageProducer messageProducer = null;
    try {
      connection = connectionFactory.createConnection();
      // The session is not transacted, so the send takes effect without a commit.
      session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

      messageProducer = session.createProducer(queue);
      ObjectMessage objectMessage = session.createObjectMessage();
      objectMessage.setObject(event);
      messageProducer.send(objectMessage);
    } catch (JMSException e) {
      // A JMSException from creating or sending is rethrown unchecked, because log declares no
      // exceptions.
      throw new RuntimeException(e);
    } finally {
      // Resources close in reverse order of creation: producer, then session, then connection.
      // Each close sits in the finally of the one before it, so a failure closing the producer
      // still closes the session and connection.
      try {
        if (messageProducer != null) {
          messageProducer.close();
        }
      } catch (JMSException e1) {
        throw new AuditJmsServiceException(AuditJmsExceptionType.JMS_ERROR, e1);
      } finally {
        try {
          if (session != null) {
            session.close();
          }
        } catch (JMSException e1) {
          throw new AuditJmsServiceException(AuditJmsExceptionType.JMS_ERROR, e1);
        } finally {
          try {
            if (connection != null) {
              connection.close();
            }
          } catch (JMSException e1) {
            throw new AuditJmsServiceException(AuditJmsExceptionType.JMS_ERROR, e1);
          }
        }
      }
    }
  }
}
