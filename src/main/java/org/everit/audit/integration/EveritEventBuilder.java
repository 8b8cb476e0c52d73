/*
 * Builds audit events through the base EventBuilder, then appends four context entries: session,
 * transaction, user id and user principal. Values set through the fluent setters win. Any left
 * null are filled from EveritAudit at build time and then kept on the builder, so a second build
 * reuses them instead of asking again.
 */
package org.everit.audit.integration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.integration.iface.EventBuilder;

/**
 * Extension of EventBuilder using EveritAudit.
 * 
 */
public class EveritEventBuilder extends EventBuilder {

  /** Local reference to the Everit version of Audit tool. */
  private final EveritAudit audit;

  private String sessionId;

  private String transactionId;

  private Long userId;

  private String userPrincipal;

  /**
   * Constructor.
   * 
   * @param audit Audit tool reference
   * @param eventName Event name
   */
  public EveritEventBuilder(final EveritAudit audit, final String eventName) {
    super(audit, eventName);
    this.audit = audit;
  }

  @Override
  public EveritEventBuilder addData(final String name, final Serializable value) {
    // Overridden only to narrow the return type, so chained calls keep access to the setters
    // below.
    super.addData(name, value);
    return this;
  }

  @Override
  public Event build() {
    // super.build() runs first, so the context entries land after the caller's own data.
    Event event = super.build();

    if (userId == null) {
      userId(audit.getUserId());
    }

    if (sessionId == null) {
      sessionId(audit.getSessionId());
    }

    if (transactionId == null) {
      transactionId(audit.getTransactionId());
    }

    if (userPrincipal == null) {
      userPrincipal(audit.getUserPrincipal());
    }

    populateDefaultRequiredFields(event);

    return event;
  }

  private void populateDefaultRequiredFields(final Event event) {
    EventData session = new EventData();
    session.setName(CommonAuditObjects.SESSION);
    session.setTextValue(sessionId);
    session.setEventDataType(EventDataType.STRING);

    EventData transaction = new EventData();
    transaction.setName(CommonAuditObjects.TRANSACTION);
    transaction.setTextValue(transactionId.toString());
    transaction.setEventDataType(EventDataType.STRING);

    EventData user = new EventData();
    user.setName(CommonAuditObjects.USER_RESOURCE);
    // The user id is stored as a NUMBER entry as a double, so 42L becomes 42.0.
    user.setNumberValue(userId.doubleValue());
    user.setEventDataType(EventDataType.NUMBER);

    EventData principal = new EventData();
    principal.setName(CommonAuditObjects.USER_PRINCIPAL);
    principal.setTextValue(userPrincipal);
    principal.setEventDataType(EventDataType.STRING);

    EventData[] eventDataArray = event.getEventDataArray();

    // A null data array counts as empty. For example, an event with two entries ends with six, the
    // last four in the order session, transaction, user, principal.
    List<EventData> eventDataList = new ArrayList<EventData>();
    if (eventDataArray != null) {
      eventDataList.addAll(Arrays.asList(eventDataArray));
    }

    eventDataList.add(session);
    eventDataList.add(transaction);
    eventDataList.add(user);
    eventDataList.add(principal);

    EventData[] newEventDataArray = new EventData[eventDataList.size()];

    for (int i = 0; i < newEventDataArray.length; i++) {
      newEventDataArray[i] = eventDataList.get(i);
    }

    event.setEventDataArray(newEventDataArray);
  }

  public EveritEventBuilder sessionId(final String sessionId) {
    this.sessionId = sessionId;
    return this;
  }

  public EveritEventBuilder transactionId(final String txnId) {
    transactionId = txnId;
    return this;
  }

  public EveritEventBuilder userId(final Long userId) {
    this.userId = userId;
    return this;
  }

  public EveritEventBuilder userPrincipal(final String userPrincipal) {
    this.userPrincipal = userPrincipal;
    return this;
  }

}
