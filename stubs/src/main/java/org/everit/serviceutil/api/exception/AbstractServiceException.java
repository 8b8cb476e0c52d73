/*
 * Stand-in for the maker's service exception library: an unchecked exception whose message is its
 * error code.
 */
package org.everit.serviceutil.api.exception;

/**
 * Base of the service exceptions, each with an error code from the service's own enum.
 */
public abstract class AbstractServiceException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  protected AbstractServiceException(final Enum<?> errorCode) {
    super(String.valueOf(errorCode));
  }

  protected AbstractServiceException(final Enum<?> errorCode, final Param... params) {
    super(String.valueOf(errorCode));
  }

  protected AbstractServiceException(final Enum<?> errorCode, final Throwable cause) {
    super(String.valueOf(errorCode), cause);
  }

  protected AbstractServiceException(final Enum<?> errorCode, final Throwable cause, final Param... params) {
    super(String.valueOf(errorCode), cause);
  }
}
