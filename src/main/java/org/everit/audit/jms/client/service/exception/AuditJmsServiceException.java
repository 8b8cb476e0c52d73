/*
 * Unchecked service exception raised by the JMS audit client. Each constructor passes an
 * AuditJmsExceptionType code, with an optional cause and Param values, straight to
 * AbstractServiceException.
 */
package org.everit.audit.jms.client.service.exception;

import org.everit.serviceutil.api.exception.AbstractServiceException;
import org.everit.serviceutil.api.exception.Param;

/**
 * Runtime Exception for AuditJmsService.
 */
public class AuditJmsServiceException extends AbstractServiceException {

  /**
   * Specific Reasons for the Exception.
   */
  public static enum AuditJmsExceptionType {
    /**
     * The only reason code; the client uses it when closing a JMS resource fails.
     */
    JMS_ERROR
  }

  private static final long serialVersionUID = 1L;

  public AuditJmsServiceException(final AuditJmsExceptionType errorCode) {
    super(errorCode);
  }

  public AuditJmsServiceException(final AuditJmsExceptionType errorCode, final Param... params) {
    super(errorCode, params);
  }

  public AuditJmsServiceException(final AuditJmsExceptionType errorCode, final Throwable cause) {
    super(errorCode, cause);
  }

  public AuditJmsServiceException(final AuditJmsExceptionType errorCode, final Throwable cause,
      final Param... params) {
    super(errorCode, cause, params);
  }

}
