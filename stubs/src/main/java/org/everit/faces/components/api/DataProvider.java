/*
 * Stand-in for the maker's faces components library: the source of a paged list.
 */
package org.everit.faces.components.api;

import org.everit.util.core.paging.Page;
import org.everit.util.core.paging.Range;

/**
 * Provides the items of a paged list.
 */
public interface DataProvider<T> {

  T getItemByKey(Object key);

  Page<T> getItemsByRange(Range range);

  Object getKey(T item);
}
