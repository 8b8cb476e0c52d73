package org.everit.audit.web.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.faces.event.ActionEvent;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;
import javax.faces.model.SelectItem;

import org.everit.audit.api.AuditService;
import org.everit.audit.api.dto.Application;
import org.everit.audit.api.dto.DataFilter;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.api.dto.EventType;
import org.everit.audit.api.dto.FieldWithType;
import org.everit.audit.faces.components.AuditResultListComponent;
import org.everit.audit.faces.model.Field;
import org.everit.serviceutil.core.ServiceLocatorUtil;

/**
 * Backing bean for searching purpose.
 */
public class Search implements Serializable {

  /**
   * Initial value of pageSize, which setPageSize can replace.
   */
  private static final int DEFAULT_PAGE_SIZE = 200;

  private static final long serialVersionUID = 1L;

  private Long[] selectedAppId;

  private Long[] selectedEventTypeId;

  private String[] selectedWhere;

  private List<String> selectedFields;

  private List<SelectItem> availableApplications;

  private List<SelectItem> availableEventTypes;

  private List<SelectItem> operators;

  private List<SelectItem> dataTypes;

  private List<DataFilter> dataFilter;

  private List<SelectItem> whereFilter;

  private List<Field> fields;

  private Date eventsFrom;

  private Date eventsTo;

  private DataModel<DataFilter> dataFilterDt;

  private boolean showDataKeySelection = false;

  private boolean showShowResults = false;

  private boolean showSearch = false;

  private boolean showAdd = false;

  private boolean showChooseEventType = false;

  private boolean appEventReadOnly = false;

  private boolean showWherePanel = false;

  private boolean showEventDataFilter = false;

  private boolean showDone = false;

  private AuditResultListComponent result;

  private Integer pageSize = DEFAULT_PAGE_SIZE;

  /**
   * Adding a new custom search field.
   * 
   * @param event
   *          which represent the adding event.
   */
  public void addDataFilter(AjaxBehaviorEvent event) {
    // Once set, the read-only flag stays true until reset clears it.
    if (!isAppEventReadOnly()) {
      setAppEventReadOnly(true);
    }
    // Clearing these three caches makes the getters rebuild them from the current fields and
    // selectedWhere on the next render.
    setDataFilter(null);
    setWhereFilter(null);
    setDataFilterDt(null);
    setShowWherePanel(true);
    setShowEventDataFilter(true);
    setShowDataKeySelection(true);

  }

  /**
   * Filling the dropdown list of event types after an application is selected.
   * 
   * @param event
   *          which represent selection change event.
   */
  public void appSelected(AjaxBehaviorEvent event) {
    // Clearing the cache makes getAvailableEventTypes reload the event types for the newly
    // selected applications.
    setAvailableEventTypes(null);
    setShowChooseEventType(true);
  }

  /**
   * Notification action to clear the result search starting date.
   * @param event which represents the action event.
   */
  public void clearEventsFrom(AjaxBehaviorEvent event) {
    setEventsFrom(null);
  }

  /**
   * Notification action to clear the result search ending date.
   * @param event which represents the action event.
   */
  public void clearEventsTo(AjaxBehaviorEvent event) {
    setEventsTo(null);
  }

  /**
   * Showing the done panel after an event type is selected.
   * 
   * @param event
   *          which represent selection change event.
   */
  public void eventSelected(AjaxBehaviorEvent event) {
    setShowDone(true);
  }

  /**
   * Getter for application list.
   * 
   * @return Application list.
   */
  public List<SelectItem> getAvailableApplications() {
    // Built once and kept until reset clears it.
    if (availableApplications == null) {
      availableApplications = new ArrayList<SelectItem>();
      List<Application> appList =
          ServiceLocatorUtil.getService(AuditService.class).getApplications();
      for (Application app : appList) {
        SelectItem si = new SelectItem();
        si.setLabel(app.getAppName());
        si.setValue(app.getApplicationId());
        availableApplications.add(si);
      }
    }
    return availableApplications;
  }

  /**
   * Getter for available event type list.
   * 
   * @return Available event type list.
   */
  public List<SelectItem> getAvailableEventTypes() {
    if (availableEventTypes == null) {
      availableEventTypes = new ArrayList<SelectItem>();
      // With no application selected the list stays empty rather than null.
      if (getSelectedAppId() != null) {
        int n = getSelectedAppId().length;
        List<EventType> eventList = new ArrayList<EventType>();
        // Event types of every selected application are joined in selection order, and duplicates
        // are not removed.
        for (int i = 0; i < n; ++i) {
          eventList.addAll(ServiceLocatorUtil.getService(
              AuditService.class).getEventTypesByApplication(getSelectedAppId()[i]));
        }

        for (EventType et : eventList) {
          SelectItem si = new SelectItem();
          si.setLabel(et.getName());
          si.setValue(et.getId());
          availableEventTypes.add(si);
        }
      }
    }
    return availableEventTypes;
  }

  /**
   * Calendar.getInstance() uses the server JVM's default time zone, not the client's.
   */
  private TimeZone getCurrentTimeZone() {
    return Calendar.getInstance().getTimeZone();
  }

  /**
   * Get ID of current time zone.
   * @return the id.
   */
  public String getCurrentTimeZoneId() {
    return getCurrentTimeZone().getID();
  }

  /**
   * Get a displayble string of current time zone.
   * @return string representation.
   */
  public String getCurrentTimeZoneString() {
    TimeZone timeZone = getCurrentTimeZone();
    StringBuffer sb = new StringBuffer("TimeZone: ");
    sb.append(timeZone.getDisplayName()).append(" (ID: ").append(timeZone.getID())
        .append("), offset: ")
        .append(timeZone.getRawOffset()).append(" ms");
    return sb.toString();
  }

  /**
   * Getter of custom search fields.
   * 
   * @return custom search fields.
   */
  public List<DataFilter> getDataFilter() {
    // The list is built once from the fields flagged as filters, copying only name and type. Later
    // flag changes are seen only after the list is set back to null.
    if (dataFilter == null) {
      dataFilter = new ArrayList<DataFilter>();
      // The field is tested directly because getFields does not guard against null.
      if (fields != null) {
        for (Field f : getFields()) {
          if (f.isFilter()) {
            DataFilter df = new DataFilter();
            df.setName(f.getName());
            df.setEventDataType(f.getType());
            dataFilter.add(df);
          }
        }
      }
    }
    return dataFilter;
  }

  /**
   * Getter for data filter model container.
   * 
   * @return data filter model container.
   */
  public DataModel<DataFilter> getDataFilterDt() {
    if (dataFilterDt == null) {
      dataFilterDt = new ListDataModel<DataFilter>();
      // The model wraps the very list getDataFilter returns, so removing from that list also
      // removes the table row.
      dataFilterDt.setWrappedData(getDataFilter());
    }
    return dataFilterDt;
  }

  /**
   * Getter for data type list.
   * 
   * @return data type list.
   */
  public List<SelectItem> getDataTypes() {
    if (dataTypes == null) {
      dataTypes = new ArrayList<SelectItem>();
      // The submitted value is the EventDataType constant, and the label is what the user sees.
      dataTypes.add(new SelectItem(EventDataType.STRING, "String"));
      dataTypes.add(new SelectItem(EventDataType.TIMESTAMP, "Date"));
      dataTypes.add(new SelectItem(EventDataType.NUMBER, "Number"));
    }
    return dataTypes;
  }

  /**
   * Getter for starting date to search in events.
   * 
   * @return starting date.
   */
  public Date getEventsFrom() {
    return eventsFrom;
  }

  /**
   * Getter for ending date to search in events.
   * 
   * @return ending date.
   */
  public Date getEventsTo() {
    return eventsTo;
  }

  /**
   * Getter for event fields.
   * 
   * @return Event fields.
   */
  public List<Field> getFields() {
    // This getter has a side effect: every field named in selectedWhere is flagged as a filter. It
    // only ever sets the flag and never clears it.
    if ((getSelectedWhere() != null) && (getSelectedWhere().length > 0)) {
      for (Field f : fields) {
        if ((Arrays.asList(getSelectedWhere())).contains(f.getName())) {
          f.setFilter(true);
        }
      }
    }
    return fields;
  }

  /**
   * Getter for availabe operators.
   * 
   * @return list of operators.
   */
  public List<SelectItem> getOperators() {
    if (operators == null) {
      operators = new ArrayList<SelectItem>();
      // The submitted value is the integer, not the position in the list, so reordering these
      // entries does not change their codes.
      operators.add(new SelectItem(Integer.valueOf(1), "equal"));
      operators.add(new SelectItem(Integer.valueOf(0), "greater than"));
      operators.add(new SelectItem(Integer.valueOf(2), "less than"));
      operators.add(new SelectItem(Integer.valueOf(3), "starts with"));
    }
    return operators;
  }

  /**
   * Getter of page size that is used by results table.
   * 
   * @return Page size that is used by results table.
   */
  public Integer getPageSize() {
    return pageSize;
  }

  /**
   * Getter for result component.
   * @return result component.
   */
  public AuditResultListComponent getResult() {
    return result;
  }

  /**
   * Getter of selected application id.
   * 
   * @return selected application id.
   */
  public Long[] getSelectedAppId() {
    return selectedAppId;
  }

  /**
   * Getter of selected event type id.
   * 
   * @return selected event type id.
   */
  public Long[] getSelectedEventTypeId() {
    return selectedEventTypeId;
  }

  /**
   * Getter of selected event fields.
   * 
   * @return selected event fields.
   */
  public List<String> getSelectedFields() {
    return selectedFields;
  }

  /**
   * Getter for selected WHERE filter components.
   * @return selected WHERE filter components.
   */
  public String[] getSelectedWhere() {
    return selectedWhere;
  }

  /**
   * Getter for filter which will be used as a WHERE condition of the search.
   * 
   * @return Filter which will be used as a WHERE condition.
   */
  public List<SelectItem> getWhereFilter() {
    if (whereFilter == null) {
      whereFilter = new ArrayList<SelectItem>();
      // Calling getFields here also applies the selectedWhere filter flags.
      if (getFields() != null) {
        for (Field f : getFields()) {
          whereFilter.add(new SelectItem(f.getName(), f.getName()));
        }
      }
    }
    return whereFilter;
  }

  /**
   * Checking if application and event type are read only.
   * @return true when app and event type is read only.
   */
  public boolean isAppEventReadOnly() {
    return appEventReadOnly;
  }

  /**
   * Checking visibility of add button.
   * @return true when visible, otherwise false.
   */
  public boolean isShowAdd() {
    return showAdd;
  }

  /**
   * Checking if event types should be shown.
   * @return true when event types will be shown.
   */
  public boolean isShowChooseEventType() {
    return showChooseEventType;
  }

  /**
   * Is the panel, that contains filter criteria, should be shown.
   * @return true when filter criteria panel should be shown.
   */
  public boolean isShowDataKeySelection() {
    return showDataKeySelection;
  }

  /**
   * Checking is the panel of selection number of fields is visible or not.
   * @return true when it is visible.
   */
  public boolean isShowDone() {
    return showDone;
  }

  /**
   * Is the filter panel is visible.
   * @return true if visible, otherwise false.
   */
  public boolean isShowEventDataFilter() {
    return showEventDataFilter;
  }

  /**
   * Checking if results are shown.
   * @return true when results are shown.
   */
  public boolean isShowResults() {
    // Results count as shown only when showResult has collected at least one field and the first
    // entry is not null.
    return (selectedFields != null) && (selectedFields.size() > 0)
        && (selectedFields.get(0) != null);
  }

  /**
   * Is the search panel is visible.
   * @return true if visible, otherwise false.
   */
  public boolean isShowSearch() {
    return showSearch;
  }

  /**
   * Checking if show results panel is visible.
   * @return true when it is visible, others false.
   */
  public boolean isShowShowResults() {
    return showShowResults;
  }

  /**
   * Checking visibility of WHERE panel.
   * @return true when WHERE panel is visible, otherwise false.
   */
  public boolean isShowWherePanel() {
    return showWherePanel;
  }

  /**
   * Action of removing a custom search filter.
   * 
   * @param event
   *          which represent a remove event.
   */
  public void removeDataFilter(AjaxBehaviorEvent event) {
    // The row index of the table model gives the row that fired the event. The same index is used
    // on the filter list and on selectedWhere, so both must keep the same order.
    int i = dataFilterDt.getRowIndex();
    for (Field f : fields) {
      // This must run before the remove below, because it reads the name at index i.
      if (f.getName().equals(getDataFilter().get(i).getName())) {
        f.setFilter(false);
      }
    }
    // The flag is cleared and the name is dropped from selectedWhere. Otherwise the next getFields
    // call would flag the field as a filter again.
    getDataFilter().remove(i);
    removeSelection(i);
  }

  /**
   * Removing given field from selection.
   * @param index index of the field to remove.
   */
  private void removeSelection(int index) {
    if (selectedWhere != null) {
      // Entries after index move one slot left and the last slot becomes null, so the length stays
      // the same. For example, ["a","b","c"] with index 0 becomes ["b","c",null].
      for (int i = index; i < selectedWhere.length - 1; ++i) {
        selectedWhere[i] = selectedWhere[i + 1];
      }
      selectedWhere[selectedWhere.length - 1] = null;
    }
  }

  /**
   * Action for reseting search backing bean.
   * 
   * @param event
   *          which represent the reseting event.
   */
  public void reset(ActionEvent event) {
    // Every cached list is cleared so its getter reloads it, and every panel flag goes back to
    // false. pageSize and result are left unchanged.
    selectedAppId = null;
    selectedEventTypeId = null;
    availableApplications = null;
    availableEventTypes = null;
    operators = null;
    dataTypes = null;
    dataFilter = null;
    fields = null;
    selectedFields = null;
    selectedWhere = null;
    whereFilter = null;
    eventsFrom = null;
    eventsTo = null;
    showDataKeySelection = false;
    showShowResults = false;
    showSearch = false;
    showAdd = false;
    showChooseEventType = false;
    appEventReadOnly = false;
    showWherePanel = false;
    showEventDataFilter = false;
    showDone = false;
  }

  /**
   * Search action when search displays event fields.
   * 
   * @param event
   *          which represent search event.
   */
  public void search(AjaxBehaviorEvent event) {
    if (!isAppEventReadOnly()) {
      setAppEventReadOnly(true);
    }
    setShowShowResults(true);
    // Fields are rebuilt from the service with selected and filter set to false, so earlier field
    // choices are lost.
    List<Field> tempFields = new ArrayList<Field>();
    List<FieldWithType> fieldsWithTypes =
        ServiceLocatorUtil.getService(AuditService.class).getResultFieldsWithTypes(
            getSelectedAppId(), getSelectedEventTypeId());
    for (FieldWithType fwt : fieldsWithTypes) {
      tempFields.add(new Field(false, false, fwt.getName(), fwt.getName(), fwt.getType()));
    }
    setFields(tempFields);
    // whereFilter and dataFilterDt are cleared so they rebuild from the new fields. dataFilter
    // itself is kept as it is.
    setWhereFilter(null);
    setDataFilterDt(null);
    setShowDataKeySelection(true);
    setAppEventReadOnly(true);
    setShowWherePanel(true);
    setShowAdd(true);
  }

  /**
   * Setter for application and event type read only.
   * @param appEventReadOnly when app and event type is read only.
   */
  public void setAppEventReadOnly(final boolean appEventReadOnly) {
    this.appEventReadOnly = appEventReadOnly;
  }

  /**
   * Setter for available event type list.
   * @param availableEventTypes available event type list.
   */
  public void setAvailableEventTypes(List<SelectItem> availableEventTypes) {
    this.availableEventTypes = availableEventTypes;
  }

  /**
   * Setter for data filter.
   * @param dataFilter data filter.
   */
  public void setDataFilter(List<DataFilter> dataFilter) {
    this.dataFilter = dataFilter;
  }

  /**
   * Setter for data filter data model.
   * @param dataFilterDt data filter data model.
   */
  public void setDataFilterDt(DataModel<DataFilter> dataFilterDt) {
    this.dataFilterDt = dataFilterDt;
  }

  /**
   * Setter for starting date to search in events.
   * @param eventsFrom starting date to search in events.
   */
  public void setEventsFrom(Date eventsFrom) {
    this.eventsFrom = eventsFrom;
  }

  /**
   * Setter for ending date to search in events.
   * @param eventsTo ending date to search in events.
   */
  public void setEventsTo(Date eventsTo) {
    this.eventsTo = eventsTo;
  }

  /**
   * Setter for event fields.
   * @param fields event fields.
   */
  public void setFields(List<Field> fields) {
    this.fields = fields;
  }

  /**
   * Setter for the value of page size used by results table.
   * @param pageSize value of page size.
   */
  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * Setter of result component.
   * @param result result component.
   */
  public void setResult(AuditResultListComponent result) {
    this.result = result;
  }

  /**
   * Setter for selected application id.
   * @param selectedAppId selected application id.
   */
  public void setSelectedAppId(Long[] selectedAppId) {
    this.selectedAppId = selectedAppId;
  }

  /**
   * Setter for event type.
   * @param selectedEventTypeId event type.
   */
  public void setSelectedEventTypeId(Long[] selectedEventTypeId) {
    this.selectedEventTypeId = selectedEventTypeId;
  }

  /**
   * Setter of selected WHERE filter.
   * @param selectedWhere WHERE filter.
   */
  public void setSelectedWhere(String[] selectedWhere) {
    this.selectedWhere = selectedWhere;
  }

  /**
   * Setter for add button visibility.
   * @param showAdd is the add button should be visible.
   */
  public void setShowAdd(boolean showAdd) {
    this.showAdd = showAdd;
  }

  /**
   * Setter if the event type selection should be visible.
   * @param showChooseEventType true when the event type selection should be visible.
   */
  public void setShowChooseEventType(boolean showChooseEventType) {
    this.showChooseEventType = showChooseEventType;
  }

  /**
   * Should the panel for selecting custom search fields is visible.
   * @param showDataKeySelection true when it should be visible.
   */
  public void setShowDataKeySelection(boolean showDataKeySelection) {
    this.showDataKeySelection = showDataKeySelection;
  }

  /**
   * Setter for the panel visibility of selected fields.
   * @param showDone true when the panel should be visible.
   */
  public void setShowDone(boolean showDone) {
    this.showDone = showDone;
  }

  /**
   * Should event filter panel is visible.
   * @param showEventDataFilter true when it should be visible.
   */
  public void setShowEventDataFilter(boolean showEventDataFilter) {
    this.showEventDataFilter = showEventDataFilter;
  }

  /**
   * Should search panel is visible.
   * @param showSearch true when it should be visible.
   */
  public void setShowSearch(boolean showSearch) {
    this.showSearch = showSearch;
  }

  public void setShowShowResults(boolean showShowResults) {
    this.showShowResults = showShowResults;
  }

  public void setShowWherePanel(boolean showWherePanel) {
    this.showWherePanel = showWherePanel;
  }

  public void setWhereFilter(List<SelectItem> whereFilter) {
    this.whereFilter = whereFilter;
  }

  /**
   * Collecting the selected field names and reloading the result list from its first page.
   * 
   * @param event
   *          which represent the show result event.
   */
  public void showResult(AjaxBehaviorEvent event) {
    // Names are collected in field order, and only fields marked selected are included.
    selectedFields = new ArrayList<String>();
    for (Field f : getFields()) {
      if (f.isSelected()) {
        selectedFields.add(f.getName());
      }
    }
    // The cached search result is dropped before jumping to the first page, so the new column set
    // is loaded from the start.
    getResult().getSearchResult().reset();
    getResult().jumpToFirstPage();
  }
}
