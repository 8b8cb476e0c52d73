package org.everit.audit.faces.components;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.faces.model.Field;
import org.junit.jupiter.api.Test;

/**
 * Checks that after setFields the component lists only the names of fields whose first constructor
 * flag is true, in their original order: item and due, not amount.
 */
class AuditResultListComponentTest {

  @Test
  void keepsTheNamesOfTheSelectedFields() {
    AuditResultListComponent component = new AuditResultListComponent();

    component.setFields(Arrays.asList(new Field(true, false, "item", "Item", EventDataType.STRING),
        new Field(false, false, "amount", "Amount", EventDataType.NUMBER),
        new Field(true, false, "due", "Due", EventDataType.TIMESTAMP)));

    assertEquals(Arrays.asList("item", "due"), component.getSelectedFields());
  }
}
