/*
 * Stand-in for the maker's sign-in library: a signed-in resource.
 */
package org.everit.authentication.api.dto;

/**
 * The resource id and principal of a signed-in user.
 */
public class AuthenticatedResource {

  private final Long resourceId;

  private final String principal;

  public AuthenticatedResource(final Long resourceId, final String principal) {
    this.resourceId = resourceId;
    this.principal = principal;
  }

  public String getPrincipal() {
    return principal;
  }

  public Long getResourceId() {
    return resourceId;
  }
}
