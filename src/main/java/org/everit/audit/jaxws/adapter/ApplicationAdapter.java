/*
 * Converts an application between its API object and its web-service envelope in both directions,
 * copying the id, name and resource id field by field.
 */
package org.everit.audit.jaxws.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.everit.audit.jaxws.types.Application;

/**
 * Adapter of {@link Application} envelope.
 */
public class ApplicationAdapter
    extends
    XmlAdapter<org.everit.audit.jaxws.types.Application, org.everit.audit.api.dto.Application> {

  @Override
  public org.everit.audit.jaxws.types.Application marshal(
      final org.everit.audit.api.dto.Application pApplication)
      throws Exception {
    // A null input gives null in each direction, so a missing application stays missing instead of
    // becoming an empty envelope.
    if (null == pApplication) {
      return null;
    }
    org.everit.audit.jaxws.types.Application result = new org.everit.audit.jaxws.types.Application();
    result.setApplicationId(pApplication.getApplicationId());
    result.setAppName(pApplication.getAppName());

    result.setResourceId(pApplication.getResourceId());
    return result;
  }

  @Override
  public org.everit.audit.api.dto.Application unmarshal(
      final org.everit.audit.jaxws.types.Application pApplication)
      throws Exception {
    if (null == pApplication) {
      return null;
    }
    // The API object is built from the same three values that marshal copies, so a round trip
    // keeps all three.
    return new org.everit.audit.api.dto.Application(pApplication.getApplicationId(),
        pApplication.getAppName(), pApplication.getResourceId());
  }

}
