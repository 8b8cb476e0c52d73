/*
 * Stand-in for the maker's sign-in library, which is not rebuilt: it holds the signed-in resource
 * of the current thread, none by default.
 */
package org.everit.authentication.api.context;

import org.everit.authentication.api.dto.AuthenticatedResource;

/**
 * The authentication state of the current thread.
 */
public final class AuthenticationContext {

  private static final AuthenticationContext INSTANCE = new AuthenticationContext();

  public static AuthenticationContext getCurrentInstance() {
    return INSTANCE;
  }

  private final ThreadLocal<AuthenticatedResource> authenticatedResource = new ThreadLocal<AuthenticatedResource>();

  private AuthenticationContext() {
  }

  /**
   * Returns the signed-in resource of the current thread, or null.
   */
  public AuthenticatedResource getAuthenticatedResource() {
    return authenticatedResource.get();
  }

  /**
   * Signs the resource in on the current thread; null signs out.
   */
  public void setAuthenticatedResource(final AuthenticatedResource resource) {
    if (resource == null) {
      authenticatedResource.remove();
    } else {
      authenticatedResource.set(resource);
    }
  }
}
