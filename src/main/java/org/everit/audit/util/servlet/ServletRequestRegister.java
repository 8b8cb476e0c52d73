package org.everit.audit.util.servlet;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;

import org.everit.audit.util.context.ServletRequestContext;

/**
 * Servlet request register implementation that register the requests and assure the proper cleanup of the context.
 */
public class ServletRequestRegister implements ServletRequestListener {

  @Override
  public void requestDestroyed(final ServletRequestEvent sre) {
    // Undoes the set in requestInitialized, so no request stays bound to a reused thread.
    ServletRequestContext.removeServletRequest();
  }

  @Override
  public void requestInitialized(final ServletRequestEvent sre) {
    final ServletRequest servletRequest = sre.getServletRequest();
    // Code on this thread can then read it via ServletRequestContext.
    ServletRequestContext.setServletRequest(servletRequest);
  }

}
