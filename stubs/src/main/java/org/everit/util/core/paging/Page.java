/*
 * Stand-in for the maker's utility library: one page of a paged query.
 */
package org.everit.util.core.paging;

import java.io.Serializable;
import java.util.List;

/**
 * The elements of a range with the number of all elements.
 */
public class Page<T> implements Serializable {

  private static final long serialVersionUID = 1L;

  private final List<T> elements;

  private final long numberOfAllElements;

  private final Range range;

  public Page(final List<T> elements, final long numberOfAllElements, final Range range) {
    this.elements = elements;
    this.numberOfAllElements = numberOfAllElements;
    this.range = range;
  }

  public List<T> getElements() {
    return elements;
  }

  public long getFirstResult() {
    return range.getFirstResult();
  }

  public long getNumberOfAllElements() {
    return numberOfAllElements;
  }

  /**
   * The index of this page among pages of the page size; 0 when there is no page size.
   */
  public long getPageIndex() {
    Long pageSize = getPageSize();
    if ((pageSize == null) || (pageSize <= 0)) {
      return 0;
    }
    return range.getFirstResult() / pageSize;
  }

  /**
   * The maximum number of results of the range.
   */
  public Long getPageSize() {
    return range.getMaxResults();
  }
}
