/*
 * Defines the exception thrown by the audit JMS endpoint: an error code from the nested enum, plus
 * an optional cause and parameters, each constructor handing its arguments straight to the base
 * service exception.
 */
package org.everit.audit.jms.endpoint.service.exception;

import org.everit.serviceutil.api.exception.AbstractServiceException;
import org.everit.serviceutil.api.exception.Param;

/**
 * Base class for the exceptions from the {@link org.everit.audit.jms.endpoint.service.AuditJmsEndpointService}.
 */
public class AuditJmsException extends AbstractServiceException {

  /**
   * The types of the {@link AuditJmsException}.
   */
  public enum AuditJmsExceptionType {

    /**
     * Used when closing JMS resources or reading a received message fails.
     */
    JMS_ERROR,

    INVALID_DATA,

    /**
     * Used when init cannot look up the queue or factory or open the connection.
     */
    INVALID_CONFIGURATION,

    /**
     * Used when the audit service fails to log a received event.
     */
    EVENT_LOGGING_EXCEPTION

  }

  /**
   * Version id for serialization.
   */
  private static final long serialVersionUID = 1L;

  public AuditJmsException(final AuditJmsExceptionType errorCode) {
    super(errorCode);
  }

  public AuditJmsException(final AuditJmsExceptionType errorCode, final Param... params) {
    super(errorCode, params);
  }

  public AuditJmsException(final AuditJmsExceptionType errorCode, final Throwable cause) {
    super(errorCode, cause);
  }

  public AuditJmsException(final AuditJmsExceptionType errorCode,
      final Throwable cause, final Param... params) {
    super(errorCode, cause, params);
  }
}
