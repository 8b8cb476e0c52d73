/*
 * Stand-in for the maker's utility library: applies a range to a JPA query.
 */
package org.everit.util.core.jpa;

import javax.persistence.TypedQuery;

import org.everit.util.core.paging.Range;

/**
 * JPA helpers.
 */
public final class JpaUtil {

  /**
   * Sets the first result and, when the range has one, the maximum number of results.
   */
  public static <T> TypedQuery<T> addRange(final TypedQuery<T> query, final Range range) {
    query.setFirstResult((int) range.getFirstResult());
    if (range.getMaxResults() != null) {
      query.setMaxResults(range.getMaxResults().intValue());
    }
    return query;
  }

  private JpaUtil() {
  }
}
