/*
 * Shared constants naming audit event data entries, such as the session, transaction, user and
 * principal entries that EveritEventBuilder appends, plus the SUCCESS and FAILURE status values.
 */
package org.everit.audit.integration;

import org.everit.resource.api.dto.Resource;

/**
 * Strings and event data names used in audit.
 */
public final class CommonAuditObjects {
  public static final String AMOUNT = "amount";

  public static final String ERROR_MESSAGE = "errorMessage";

  /**
   * The constant name and its string differ: entries filed as EXCEPTION are stored under
   * "errorStackTraceMessage".
   */
  public static final String EXCEPTION = "errorStackTraceMessage";

  public static final String FAILURE = "FAILURE";

  public static final String FIRST_RESULT = "firstResult";

  public static final String METHOD = "method";

  public static final String MONTH = "month";

  public static final String NULL = "Null";

  public static final String PAGE_SIZE = "pageSize";

  public static final String RESULT = "result";

  public static final String RESULT_SIZE = "resultSize";

  public static final String SESSION = "session";

  public static final String SUCCESS = "SUCCESS";

  public static final String TRANSACTION = "transaction";

  public static final String USER_PRINCIPAL = "userPrincipal";

  /**
   * Uses the fully qualified name of the Resource class as the entry name, which
   * EveritEventBuilder gives to the numeric user id.
   */
  public static final String USER_RESOURCE = Resource.class.getName();
  
  public static final String TIMESTAMP = "timestamp";
  
  public static final String STATUS = "status";
  
  public static final String START_DATE = "startDate";
  
  public static final String END_DATE = "endDate";

  private CommonAuditObjects() {
  }
}
