/*
 * Stand-in for the maker's utility library: the range of a paged query.
 */
package org.everit.util.core.paging;

import java.io.Serializable;

/**
 * The first result and the maximum number of results of a query; a null maximum means no limit.
 */
public class Range implements Serializable {

  private static final long serialVersionUID = 1L;

  private final long firstResult;

  private final Long maxResults;

  public Range(final long firstResult) {
    this(firstResult, null);
  }

  public Range(final long firstResult, final Long maxResults) {
    this.firstResult = firstResult;
    this.maxResults = maxResults;
  }

  public long getFirstResult() {
    return firstResult;
  }

  public Long getMaxResults() {
    return maxResults;
  }
}
