/*
 * Unit-tests the search bean without a server. A helper gives the bean three fields of different
 * types and a where selection. The tests check how data filters follow that selection, how
 * removing one updates the fields and the selection, and what reset clears.
 */
package org.everit.audit.web.bean;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.everit.audit.api.dto.DataFilter;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.faces.model.Field;
import org.junit.jupiter.api.Test;

/**
 * The rules of the search page's bean.
 */
class SearchTest {

  private static List<String> filterNames(final Search search) {
    return search.getDataFilter().stream().map(DataFilter::getName).collect(Collectors.toList());
  }

  /**
   * Fields item, amount and due have the types STRING, NUMBER and TIMESTAMP. The names passed in
   * decide which of them become data filters.
   */
  private static Search searchWhere(final String... where) {
    Search search = new Search();
    search.setFields(new ArrayList<Field>(Arrays.asList(new Field(false, false, "item", "item", EventDataType.STRING),
        new Field(false, false, "amount", "amount", EventDataType.NUMBER),
        new Field(false, false, "due", "due", EventDataType.TIMESTAMP))));
    search.setSelectedWhere(where);
    return search;
  }

  @Test
  void buildsFiltersFromWhereFields() {
    Search search = searchWhere("item", "due");

    List<DataFilter> filters = search.getDataFilter();

    // Filters follow the where order and take their type from the matching field. Only fields
    // chosen as where are marked as filters.
    assertEquals(Arrays.asList("item", "due"), filterNames(search));
    assertEquals(EventDataType.STRING, filters.get(0).getEventDataType());
    assertEquals(EventDataType.TIMESTAMP, filters.get(1).getEventDataType());
    assertTrue(search.getFields().get(0).isFilter());
    assertFalse(search.getFields().get(1).isFilter());
    // The table model wraps this same list, so its row index points into these filters.
    assertSame(filters, search.getDataFilterDt().getWrappedData());
    assertEquals(3, search.getWhereFilter().size());
  }

  @Test
  void removingFilterClearsItsFieldAndWhereEntry() {
    Search search = searchWhere("item", "due");
    // Row 0 is item's filter, the one removeDataFilter takes out.
    search.getDataFilterDt().setRowIndex(0);

    search.removeDataFilter(null);

    assertEquals(Arrays.asList("due"), filterNames(search));
    assertFalse(search.getFields().get(0).isFilter());
    // The selection keeps its length, and the removed name leaves a trailing null.
    assertArrayEquals(new String[] { "due", null }, search.getSelectedWhere());
    // Adding again does not bring item back, since it is no longer in the where selection.
    search.addDataFilter(null);
    assertEquals(Arrays.asList("due"), filterNames(search));
  }

  @Test
  void resetClearsCriteriaAndPanels() {
    Search search = searchWhere("amount");
    search.setSelectedAppId(new Long[] { 1L });
    search.setEventsFrom(new Date());
    // A filter is added first so that reset has one to clear.
    search.addDataFilter(null);

    search.reset(null);

    assertNull(search.getSelectedAppId());
    assertNull(search.getFields());
    assertNull(search.getSelectedWhere());
    assertNull(search.getEventsFrom());
    assertTrue(search.getDataFilter().isEmpty());
    assertFalse(search.isShowWherePanel() || search.isShowEventDataFilter() || search.isAppEventReadOnly()
        || search.isShowResults());
    assertEquals(Integer.valueOf(200), search.getPageSize());
  }
}
