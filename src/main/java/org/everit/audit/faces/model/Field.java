/*
 * Describes one event data field for the page: its name, display name and data type stay fixed,
 * while whether it is shown and whether it is used as a filter can be toggled.
 */
package org.everit.audit.faces.model;

import java.io.Serializable;

import org.everit.audit.api.dto.EventDataType;

/**
 * This class store metadata that based on field.
 */
public class Field implements Serializable {

  private static final long serialVersionUID = 1L;

  private boolean show;

  private boolean filter;

  private final String name;

  private final String localizedName;

  private final EventDataType type;

  public Field(final boolean show, final boolean filter, final String name,
      final String localizedName, final EventDataType type) {
    this.show = show;
    this.name = name;
    this.type = type;
    this.filter = filter;
    this.localizedName = localizedName;
  }

  public String getLocalizedName() {
    return localizedName;
  }

  public String getName() {
    return name;
  }

  public EventDataType getType() {
    return type;
  }

  public boolean isFilter() {
    return filter;
  }

  /**
   * Reports the show flag; AuditResultListComponent.setFields keeps the names of the fields for
   * which this is true.
   */
  public boolean isSelected() {
    return show;
  }

  public void setFilter(final boolean filter) {
    this.filter = filter;
  }

  public void setSelected(final boolean selected) {
    show = selected;
  }

}
