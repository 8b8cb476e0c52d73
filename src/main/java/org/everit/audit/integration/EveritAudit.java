/*
 * Extends Audit with builders that stamp each event with the caller's context. The returned
 * EveritEventBuilder pulls the session id from the current JSF request and the transaction key
 * from a TransactionSynchronizationRegistry shared by all instances. It takes the user id and
 * principal from the AuthenticationContext. Each getter falls back to a default ("0", 0 or null)
 * when its source is unavailable rather than throwing.
 */
package org.everit.audit.integration;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpSession;
import javax.transaction.TransactionSynchronizationRegistry;

import org.everit.audit.integration.iface.Audit;
import org.everit.audit.integration.iface.EventBuilder;
import org.everit.audit.integration.iface.EventDataTransformer;
import org.everit.authentication.api.context.AuthenticationContext;
import org.everit.authentication.api.dto.AuthenticatedResource;
import org.everit.serviceutil.core.ServiceLocatorException;
import org.everit.serviceutil.core.ServiceLocatorUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A specialization of the Audit class for Everit.
 */
public class EveritAudit extends Audit {

  /**
   * Slf4j logger.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(EveritAudit.class);

  /**
   * Transaction synchronization registry.
   */
  private static TransactionSynchronizationRegistry tsr = null;

  /**
   * If it is true that loads transaction synchronization registry from JNDI.
   */
  private static boolean loadTsrFromJndi = true;

  /**
   * Gets transaction synchronization registry.
   * 
   * @return Transaction synchronization registry.
   */
  public static synchronized TransactionSynchronizationRegistry getTsr() {
    // Once found, the registry is kept for the life of the class. The method is synchronized so
    // that concurrent first calls do not race on the lookup or the flag.
    if (tsr == null) {
      try {
        tsr = ServiceLocatorUtil.getService(TransactionSynchronizationRegistry.class);
      } catch (final ServiceLocatorException sle) {
        // The service locator is retried on every call while tsr is null, but JNDI is tried at
        // most once: the finally block clears the flag whether that lookup worked or failed.
        if (loadTsrFromJndi) {
          try {
            Context ctx = new InitialContext();
            tsr = (TransactionSynchronizationRegistry) ctx
                .lookup("java:comp/TransactionSynchronizationRegistry");
          } catch (NamingException ne) {
            // Both errors are logged, so the locator failure is not lost when the JNDI fallback
            // also fails.
            LOGGER.error(sle.getMessage(), sle);
            LOGGER.error(ne.getMessage(), ne);
            LOGGER.error("Cannot get transaction synchronization registry");
          } finally {
            loadTsrFromJndi = false;
          }
        } else {
          LOGGER.error(sle.getMessage(), sle);
          LOGGER.error("Cannot get transaction synchronization registry");
        }
      }
    }
    // Returns null when every source failed, so callers must check.
    return tsr;
  }

  /**
   * Constructor.
   * 
   * @param appName
   *          Application name to be audit.
   * @param transformer
   *          Event data transformer.
   */
  public EveritAudit(final String appName, final EventDataTransformer transformer) {
    super(appName, transformer);
  }

  @Override
  public EventBuilder getEventBuilder(final String eventName) {
    // Each call gives a fresh builder bound to this audit, so per-event context is never shared
    // between builders.
    return new EveritEventBuilder(this, eventName);
  }

  /**
   * Gets session id.
   * 
   * @return Session id.
   */
  public String getSessionId() {
    FacesContext fCtx = FacesContext.getCurrentInstance();
    String sessionId = null;
    if (fCtx != null) {
      ExternalContext externalContext = fCtx.getExternalContext();
      if (externalContext != null) {
        // Passing false reads an existing HTTP session without creating one, so a request with no
        // session yields null.
        HttpSession session = (HttpSession) externalContext.getSession(false);
        if (session != null) {
          sessionId = session.getId();
        }
      }
    }

    return sessionId;
  }

  /**
   * Gets transaction id.
   * 
   * @return Transaction id.
   */
  public String getTransactionId() {
    // With no registry or no transaction key, "0" is returned, so events still carry a transaction
    // value.
    TransactionSynchronizationRegistry registry = getTsr();
    if (registry == null) {
      LOGGER.warn("Cannot get transaction key, defaulting to '0'");
      return "0";
    }
    Object transactionKey = registry.getTransactionKey();
    if (transactionKey == null) {
      LOGGER.warn("No transaction key is associated with this transaction, defaulting to '0'");
      return "0";
    }
    return transactionKey.toString();
  }

  /**
   * Gets user id of authenticated user.
   * 
   * @return User id of authenticated user.
   */
  public Long getUserId() {
    // An unauthenticated caller gets user id 0 rather than null.
    AuthenticationContext currentInstance = AuthenticationContext.getCurrentInstance();
    if (currentInstance != null) {
      AuthenticatedResource authenticatedResource = currentInstance.getAuthenticatedResource();
      if (authenticatedResource != null) {
        return authenticatedResource.getResourceId();
      }
    }

    return Long.valueOf(0);
  }

  /**
   * Gets user principal of authenticated user.
   * 
   * @return User principal.
   */
  public String getUserPrincipal() {

    AuthenticationContext currentInstance = AuthenticationContext.getCurrentInstance();
    if (currentInstance != null) {
      AuthenticatedResource authenticatedResource = currentInstance.getAuthenticatedResource();
      if (authenticatedResource != null) {
        return authenticatedResource.getPrincipal();
      }
    }

    // Unlike the user id, the principal has no default and stays null when no one is
    // authenticated.
    return null;
  }
}
