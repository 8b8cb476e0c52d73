/*
 * Stand-in for the maker's utility library: shows messages on the current page.
 */
package org.everit.util.core.faces;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

/**
 * Adds global messages to the current FacesContext.
 */
public final class MessageUtil {

  public static void showErrorMessage(final String message) {
    showMessage(FacesMessage.SEVERITY_ERROR, message);
  }

  public static void showMessage(final FacesMessage.Severity severity, final String message) {
    FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(severity, message, null));
  }

  private MessageUtil() {
  }
}
