/*
 * Converts a page of event UI views between the paging utility's Page and its web-service
 * envelope. It carries the paging numbers and converts each element through a shared
 * EventUiAdapter.
 */
package org.everit.audit.jaxws.adapter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.datatype.DatatypeConfigurationException;

import org.everit.audit.api.dto.EventUi;
import org.everit.audit.jaxws.types.EventUiPage;
import org.everit.util.core.paging.Page;
import org.everit.util.core.paging.Range;

/**
 * Adapter of {@link EventUiPage} envelope.
 */
public class EventUiPageAdapter extends XmlAdapter<EventUiPage, Page<EventUi>> {

  private static final EventUiAdapter EVENT_UI_ADAPTER = new EventUiAdapter();

  @Override
  public EventUiPage marshal(final Page<EventUi> pPage)
      throws DatatypeConfigurationException {
    if (null == pPage) {
      return null;
    }
    EventUiPage result = new EventUiPage();
    // First result, total count and page index are copied as the page reports them.
    result.setFirstResult(pPage.getFirstResult());
    result.setNumberOfAllElements(pPage.getNumberOfAllElements());
    result.setPageIndex(pPage.getPageIndex());
    // The page size is set only when present, otherwise it is left unset.
    if (null != pPage.getPageSize()) {
      result.setPageSize(pPage.getPageSize());
    }
    // Elements keep their order in the envelope list, and a null element list adds nothing.
    if (null != pPage.getElements()) {
      for (EventUi eventUi : pPage.getElements()) {
        result.getEventUI().add(EVENT_UI_ADAPTER.marshal(eventUi));
      }
    }

    return result;
  }

  @Override
  public Page<EventUi> unmarshal(
      final EventUiPage pEventUiPage) {
    if (null == pEventUiPage) {
      return null;
    }
    // The range is built from the first result and the page size, so the page index follows from
    // them.
    Range resultRange = new Range(pEventUiPage.getFirstResult(), pEventUiPage.getPageSize());
    // Each envelope element is converted in list order, so the page's elements keep the order they
    // were sent in.
    List<EventUi> resultElements = new ArrayList<EventUi>(
        pEventUiPage.getEventUI().size());
    for (org.everit.audit.jaxws.types.EventUi eventUi : pEventUiPage.getEventUI()) {
      resultElements.add(EVENT_UI_ADAPTER.unmarshal(eventUi));
    }
    return new Page<EventUi>(
        resultElements,
        pEventUiPage.getNumberOfAllElements(),
        resultRange);
  }

}
