/*
 * Round-trips an empty page of event rows through the adapter's marshal and unmarshal and checks
 * that the paging position survives. A first result of 20 with page size 10 must come back as page
 * index 2.
 */
package org.everit.audit.jaxws.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.everit.audit.api.dto.EventUi;
import org.everit.util.core.paging.Page;
import org.everit.util.core.paging.Range;
import org.junit.jupiter.api.Test;

class EventUiPageAdapterTest {

  @Test
  void keepsPageSizeAndIndexAcrossTheEnvelope() throws Exception {
    EventUiPageAdapter adapter = new EventUiPageAdapter();
    Page<EventUi> page = new Page<EventUi>(Collections.<EventUi> emptyList(), 35, new Range(20, 10L));

    Page<EventUi> back = adapter.unmarshal(adapter.marshal(page));

    assertEquals(Long.valueOf(10), back.getPageSize());
    assertEquals(2, back.getPageIndex());
    assertEquals(20, back.getFirstResult());
  }
}
