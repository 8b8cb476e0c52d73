/*
 * Lists audit events page by page for a query set on the component: app ids, event type ids,
 * selected fields, data filters, a time range and a page size, each kept in the StateHelper.
 * getSearchResult builds a PagedListDataModel once over an inner provider that fetches pages and
 * single events from AuditService. The provider reads the settings through the outer getters on
 * every call, and jumpToFirstPage resets the model to start over.
 */
package org.everit.audit.faces.components;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.faces.component.UINamingContainer;

import org.everit.audit.api.AuditService;
import org.everit.audit.api.dto.DataFilter;
import org.everit.audit.api.dto.EventUi;
import org.everit.audit.faces.model.Field;
import org.everit.faces.components.api.DataProvider;
import org.everit.faces.components.api.PagedListDataModel;
import org.everit.serviceutil.core.ServiceLocatorUtil;
import org.everit.util.core.paging.Page;
import org.everit.util.core.paging.Range;

/**
 * List component that display result query.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class AuditResultListComponent extends UINamingContainer {

  // Non-static so its methods can read the enclosing component's current settings; it holds no
  // query state of its own.
  private class EventUiDataProvider implements DataProvider<EventUi>, Serializable {

    private static final long serialVersionUID = 1L;

    public EventUiDataProvider() {
    }

    @Override
    public EventUi getItemByKey(final Object key) {
      AuditService service = ServiceLocatorUtil.getService(AuditService.class);
      // The key is cast to Long, matching the event id that getKey hands out, and only the
      // selected fields are read for the event.
      return service.readEvent((Long) key, getSelectedFields());
    }

    public Page<EventUi> getItemsByRange(final Range range) {
      AuditService service = ServiceLocatorUtil.getService(AuditService.class);
      // Start and end dates are turned into Calendar values, a missing bound stays null, and a
      // null filter list is replaced by an empty one before the call.
      return service.getResult(getSelectedAppId(), getSelectedEventTypeId(),
          getSelectedFields(),
          getNotEmptyDataFilter(), toCalendar(getEventsFrom()), toCalendar(getEventsTo()),
          range, null);
    }

    @Override
    public Object getKey(final EventUi eventUi) {
      return eventUi.getId();
    }

    /**
     * Replaces a missing filter list with an empty list and stores it, so the component and the
     * service then share the same list.
     */
    public List<DataFilter> getNotEmptyDataFilter() {
      List<DataFilter> df = getDataFilter();
      if (df == null) {
        df = new ArrayList<DataFilter>();
        setDataFilter(df);
      }
      return df;
    }

    private Calendar toCalendar(final Date date) {
      if (date == null) {
        return null;
      }
      Calendar c = Calendar.getInstance();
      c.setTime(date);
      return c;
    }

  }

  // Each constant's name is the StateHelper key; eval returns the stored value, or else the value
  // of an expression bound to the attribute of the same name.
  enum PropertyKeys {
    selectedFields, eventsTo, eventsFrom, selectedAppId, selectedEventTypeId, dataFilter, pageSize
  };

  private PagedListDataModel<EventUi> searchResult;

  private EventUiDataProvider eventUiDataProvider;

  public List<DataFilter> getDataFilter() {
    return (List<DataFilter>) this.getStateHelper().eval(PropertyKeys.dataFilter);
  }

  public Date getEventsFrom() {
    return (Date) this.getStateHelper().eval(PropertyKeys.eventsFrom);
  }

  public Date getEventsTo() {
    return (Date) this.getStateHelper().eval(PropertyKeys.eventsTo);
  }

  public EventUiDataProvider getEventUiDataProvider() {
    if (eventUiDataProvider == null) {
      eventUiDataProvider = new EventUiDataProvider();
    }
    return eventUiDataProvider;
  }

  @Override
  public String getFamily() {
    return UINamingContainer.COMPONENT_FAMILY;
  }

  public Integer getPageSize() {
    return (Integer) this.getStateHelper().eval(PropertyKeys.pageSize);
  }

  public PagedListDataModel<EventUi> getSearchResult() {
    if (searchResult == null) {
      /** Reset data provider */
      eventUiDataProvider = null;
      // Clearing the provider first makes the new model use a fresh provider. The page size is
      // read only here, so a later setPageSize does not change a model that already exists.
      searchResult = new PagedListDataModel<EventUi>(getEventUiDataProvider(), getPageSize());
    }
    return searchResult;
  }

  public Long[] getSelectedAppId() {
    return (Long[]) this.getStateHelper().eval(PropertyKeys.selectedAppId);
  }

  public Long[] getSelectedEventTypeId() {
    return (Long[]) this.getStateHelper().eval(PropertyKeys.selectedEventTypeId);
  }

  public List<String> getSelectedFields() {
    return (List<String>) this.getStateHelper().eval(PropertyKeys.selectedFields);
  }

  // Unlike getSearchResult this never creates the model, so it is null until getSearchResult or a
  // non-null setValue has run.
  public PagedListDataModel<EventUi> getValue() {
    return searchResult;
  }

  /**
   * Sets the paged result model back to its first page, which it loads anew after a reset.
   */
  public void jumpToFirstPage() {
    getSearchResult().reset();
  }

  public void setDataFilter(final List<DataFilter> dataFilter) {
    this.getStateHelper().put(PropertyKeys.dataFilter, dataFilter);
  }

  public void setEventsFrom(final Date eventsFrom) {
    this.getStateHelper().put(PropertyKeys.eventsFrom, eventsFrom);
  }

  public void setEventsTo(final Date eventsTo) {
    this.getStateHelper().put(PropertyKeys.eventsTo, eventsTo);
  }

  // Keeps the names of the selected fields, in field order, as the list of strings that
  // getSelectedFields returns.
  public void setFields(final List<Field> fields) {
    List<String> selectedFields = new ArrayList<String>();
    // A null list throws NullPointerException; an empty list stores an empty selection.
    for (Field field : fields) {
      if (field.isSelected()) {
        selectedFields.add(field.getName());
      }
    }
    this.getStateHelper().put(PropertyKeys.selectedFields, selectedFields);

  }

  public void setPageSize(final Integer pageSize) {
    this.getStateHelper().put(PropertyKeys.pageSize, pageSize);
  }

  public void setSelectedAppId(final Long[] selectedAppId) {
    this.getStateHelper().put(PropertyKeys.selectedAppId, selectedAppId);
  }

  public void setSelectedEventTypeId(final Long[] selectedEventTypeId) {
    this.getStateHelper().put(PropertyKeys.selectedEventTypeId, selectedEventTypeId);
  }

  public void setValue(final PagedListDataModel<EventUi> value) {
    if (value != null) {
      this.searchResult = value;
    }
  }

}
