package org.everit.audit.web.bean;

import java.io.Serializable;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.everit.audit.api.AuditService;
import org.everit.audit.api.dto.Application;
import org.everit.serviceutil.core.ServiceLocatorUtil;

/**
 * Backing bean for managing applications.
 */
public class ApplicationBean implements Serializable {

  private static final long serialVersionUID = 1L;

  private List<Application> appList;

  private String newApp;

  /**
   * Checking if a given application name already exists.
   * 
   * @param appName
   *          the name to check.
   * @return true if the application already exists, false otherwise.
   */
  public boolean appNameExists(final String appName) {
    Application app = ServiceLocatorUtil.getService(AuditService.class)
        .findAppByName(appName);
    return app != null;
  }

  /**
   * Getter for the list of all applications.
   * 
   * @return List of applications.
   */
  public List<Application> getAppList() {
    // The list is loaded from the audit service only on first access and is then served from this
    // field until something sets it back to null.
    if (appList == null) {
      appList = ServiceLocatorUtil.getService(AuditService.class).getApplications();
    }
    return appList;
  }

  /**
   * Getter for the new application.
   * 
   * @return The new application.
   */
  public String getNewApp() {
    return newApp;
  }

  /**
   * Saving new application through the audit service. For saving the application, it checks if the
   * application name is unique, if true then the application is saved and the value
   * <code>SAVED</code> is returned, otherwise <code>""</code> is returned.
   * 
   * @return value of executed saving state.
   */
  public String saveNewApp() {
    // The name check and the create are two separate service calls with nothing holding them
    // together.
    if (!appNameExists(getNewApp())) {
      ServiceLocatorUtil.getService(AuditService.class)
          .createApplication(getNewApp());
      // Dropping the cached list makes the next getAppList call reload it, so the new application
      // shows up.
      appList = null;
      return "SAVED";
    } else {
      FacesContext fc = FacesContext.getCurrentInstance();
      fc.addMessage("", new FacesMessage("Application name must be unique."));
      // Callers tell the outcomes apart by this string: SAVED after a create, empty when the name
      // was already taken.
      return "";
    }
  }

  /**
   * Setter for the new application.
   * 
   * @param newApp
   *          The new application.
   */
  public void setNewApp(final String newApp) {
    this.newApp = newApp;
  }

}
