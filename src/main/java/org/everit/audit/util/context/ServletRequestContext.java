package org.everit.audit.util.context;

import javax.servlet.ServletRequest;

/**
 * Servlet request context implementation that holds the ServletRequest in a ThreadLocal.
 */
public final class ServletRequestContext {

  /**
   * The servlet requests.
   */
  private static final ThreadLocal<ServletRequest> SERVLET_REQUESTS = new ThreadLocal<ServletRequest>();

  /**
   * Returns the {@link ServletRequest} of the current thread.
   *
   * @return the current {@link ServletRequest}.
   */
  public static ServletRequest getServletRequest() {
    // Returns null when no request has been set on this thread, or after it was removed.
    return SERVLET_REQUESTS.get();
  }

  /**
   * Removes the {@link ServletRequest} from the current thread.
   */
  public static void removeServletRequest() {
    // Container threads may be pooled and reused, so removing keeps a later request on this thread
    // from seeing this one.
    SERVLET_REQUESTS.remove();
  }

  /**
   * Set the {@link ServletRequest} in the current thread.
   *
   * @param servletRequest
   *          the servlet request.
   */
  public static void setServletRequest(final ServletRequest servletRequest) {
    SERVLET_REQUESTS.set(servletRequest);
  }

  /**
   * Private constructor to prevent instantiation.
   */
  private ServletRequestContext() {
  }

}
