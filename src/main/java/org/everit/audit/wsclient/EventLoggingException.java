/*
 * Checked exception thrown by the logEvent proxy call when the service answers with this fault.
 * The fault detail arrives as an EventLoggingExceptionBean held in faultInfo.
 */
package org.everit.audit.wsclient;

import javax.xml.ws.WebFault;

@WebFault(name = "EventLoggingException", targetNamespace = "http://jaxws.connector.audit.everit.org/")
public class EventLoggingException extends Exception {

  private EventLoggingExceptionBean faultInfo;

  public EventLoggingException(final String message, final EventLoggingExceptionBean faultInfo) {
    super(message);
    this.faultInfo = faultInfo;
  }

  public EventLoggingException(final String message, final EventLoggingExceptionBean faultInfo,
      final Throwable cause) {
    super(message, cause);
    this.faultInfo = faultInfo;
  }

  /**
   * Null only if a constructor was given null.
   */
  public EventLoggingExceptionBean getFaultInfo() {
    return faultInfo;
  }
}
