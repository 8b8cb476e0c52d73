package org.everit.audit.api;

/**
 * Thrown when an event cannot be logged.
 */
public class EventLoggingException extends Exception {

  private static final long serialVersionUID = 1L;

  public EventLoggingException(final String message) {
    super(message);
  }

  public EventLoggingException(final Throwable cause) {
    super(cause);
  }
}
