/*
 * Stand-in for the maker's service locator library: the exception of a failed lookup.
 */
package org.everit.serviceutil.core;

/**
 * Thrown when no service can be found.
 */
public class ServiceLocatorException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public ServiceLocatorException(final String message) {
    super(message);
  }

  public ServiceLocatorException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
