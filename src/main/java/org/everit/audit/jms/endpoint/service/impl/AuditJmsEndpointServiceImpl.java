package org.everit.audit.jms.endpoint.service.impl;

import java.io.Serializable;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.everit.audit.api.AuditService;
import org.everit.audit.api.EventLoggingException;
import org.everit.audit.api.dto.Event;
import org.everit.audit.jms.endpoint.service.AuditJmsEndpointService;
import org.everit.audit.jms.endpoint.service.exception.AuditJmsException;
import org.everit.audit.jms.endpoint.service.exception.AuditJmsException.AuditJmsExceptionType;
import org.everit.serviceutil.core.ServiceLocatorUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The implementation of the {@link AuditJmsEndpointService}.
 *
 * @see AuditJmsEndpointService
 */
public class AuditJmsEndpointServiceImpl implements AuditJmsEndpointService {

  private static final Logger LOGGER = LoggerFactory.getLogger(AuditJmsEndpointServiceImpl.class);

  private QueueConnectionFactory connectionFactory;

  private Queue queue;

  private MessageConsumer messageConsumer;

  private Connection connection;

  private Session session;

  private String jmsQueueName;

  private String jmsConnectionFactoryName;

  @Override
  public void destroy() {
    try {
      if (messageConsumer != null) {
        messageConsumer.close();
      }
    } catch (JMSException e) {
      throw new AuditJmsException(AuditJmsExceptionType.JMS_ERROR, e);
    } finally {
      try {
        if (session != null) {
          session.close();
        }
      } catch (JMSException e) {
        throw new AuditJmsException(AuditJmsExceptionType.JMS_ERROR, e);
      } finally {
        try {
          if (connection != null) {
            connection.close();
          }
        } catch (JMSException e) {
          throw new AuditJmsException(AuditJmsExceptionType.JMS_ERROR, e);
        }
      }
    }
  }

  /**
   * @return The name of the jms connection factory. This name is used to lookup the connection factory in the
   *         initial context.
   */
  public String getJmsConnectionFactoryName() {
    return jmsConnectionFactoryName;
  }

  /**
   * @return The name of the jms queue. This name is used to lookup the queue in the initial context.
   */
  public String getJmsQueueName() {
    return jmsQueueName;
  }

  @Override
  public void init() {
    try {
      Context initialContext = new InitialContext();
      queue = (Queue) initialContext.lookup(jmsQueueName);
      connectionFactory = (QueueConnectionFactory) initialContext.lookup(jmsConnectionFactoryName);
      connection = connectionFactory.createConnection();
      session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
      messageConsumer = session.createConsumer(queue);
      messageConsumer.setMessageListener(this);
      connection.start();
    } catch (JMSException e) {
      // Closes what was opened before the failure.
      destroy();
      throw new AuditJmsException(AuditJmsExceptionType.INVALID_CONFIGURATION, e);
    } catch (NamingException e) {
      throw new AuditJmsException(AuditJmsExceptionType.INVALID_CONFIGURATION, e);
    }
  }

  @Override
  public void onMessage(final Message jmsMessage) {
    try {
      if (jmsMessage instanceof ObjectMessage) {
        ObjectMessage message = (ObjectMessage) jmsMessage;
        Serializable object = message.getObject();
        if (object instanceof Event) {
          Event event = (Event) object;
          AuditService auditService = ServiceLocatorUtil.getService(AuditService.class);
          auditService.logEvent(event);
        } else {
          LOGGER.error("Message is not of class " + Event.class.getName());
          LOGGER.error("The jms message is: " + jmsMessage.toString());
        }
      } else {
        LOGGER.error("Not Object message in the jms queue, type is: " + jmsMessage.getClass().getName());
        LOGGER.error("The jms message is: " + jmsMessage.toString());
      }
    } catch (JMSException e) {
      throw new AuditJmsException(AuditJmsExceptionType.JMS_ERROR, e);
    } catch (EventLoggingException e) {
      throw new AuditJmsException(AuditJmsExceptionType.EVENT_LOGGING_EXCEPTION, e);
    }
  }

  /**
   * The name of the jms connection factory. This name is used to lookup the connection factory in the initial context.
   *
   * @param jmsConnectionFactoryName
   *          the name of the connection factory in the JNDI context.
   */
  public void setJmsConnectionFactoryName(final String jmsConnectionFactoryName) {
    this.jmsConnectionFactoryName = jmsConnectionFactoryName;
  }

  /**
   * The name of the jms queue. This name is used to lookup the queue in the initial context.
   *
   * @param jmsQueueName
   *          the name of the queue in the JNDI context.
   */
  public void setJmsQueueName(final String jmsQueueName) {
    this.jmsQueueName = jmsQueueName;
  }

}
