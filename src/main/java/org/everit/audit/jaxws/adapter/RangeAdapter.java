/*
 * Converts a paging range between the paging utility's Range and its web-service envelope by
 * copying the first result and the maximum number of results. A null range maps to null.
 */
package org.everit.audit.jaxws.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.everit.audit.jaxws.types.Range;

/**
 * Adapter of {@link Range} envelope.
 */
public class RangeAdapter extends XmlAdapter<Range, org.everit.util.core.paging.Range> {

  @Override
  public Range marshal(final org.everit.util.core.paging.Range pRange) throws Exception {
    if (null == pRange) {
      return null;
    }
    Range result = new Range();
    result.setFirstResult(pRange.getFirstResult());
    result.setMaxResults(pRange.getMaxResults());
    return result;
  }

  @Override
  public org.everit.util.core.paging.Range unmarshal(final Range pRange) throws Exception {
    if (null == pRange) {
      return null;
    }
    // The utility Range is rebuilt through its constructor from the same two values that marshal
    // copies.
    return new org.everit.util.core.paging.Range(pRange.getFirstResult(), pRange.getMaxResults());
  }
}
