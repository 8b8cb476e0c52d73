/*
 * Stand-in for the maker's faces components library: a data model that loads one page at a time
 * from its provider.
 */
package org.everit.faces.components.api;

import java.util.List;

import javax.faces.model.DataModel;

import org.everit.util.core.paging.Page;
import org.everit.util.core.paging.Range;

/**
 * The rows of one page of the provider's items. The page is loaded on first use and kept until
 * the model is reset.
 */
public class PagedListDataModel<T> extends DataModel<T> {

  private final DataProvider<T> dataProvider;

  private final Integer pageSize;

  private Page<T> page;

  private int rowIndex = -1;

  public PagedListDataModel(final DataProvider<T> dataProvider, final Integer pageSize) {
    this.dataProvider = dataProvider;
    this.pageSize = pageSize;
  }

  private List<T> getElements() {
    if (page == null) {
      Long maxResults = (pageSize == null) ? null : Long.valueOf(pageSize.longValue());
      page = dataProvider.getItemsByRange(new Range(0, maxResults));
    }
    return page.getElements();
  }

  @Override
  public int getRowCount() {
    return getElements().size();
  }

  @Override
  public T getRowData() {
    if (!isRowAvailable()) {
      throw new IllegalArgumentException("No row at index " + rowIndex);
    }
    return getElements().get(rowIndex);
  }

  @Override
  public int getRowIndex() {
    return rowIndex;
  }

  @Override
  public Object getWrappedData() {
    return getElements();
  }

  @Override
  public boolean isRowAvailable() {
    return (rowIndex >= 0) && (rowIndex < getRowCount());
  }

  /**
   * Drops the loaded page, so the next use loads it again from the provider.
   */
  public void reset() {
    page = null;
    rowIndex = -1;
  }

  @Override
  public void setRowIndex(final int rowIndex) {
    this.rowIndex = rowIndex;
  }

  @Override
  public void setWrappedData(final Object data) {
    throw new UnsupportedOperationException("The rows come from the data provider");
  }
}
