/*
 * Stand-in for the maker's localization library. The audit service rejects every locale before it
 * would localize a value, so the expression is returned as it is.
 */
package org.everit.localization.core.util;

import java.util.Locale;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;

/**
 * Localized values in criteria queries.
 */
public final class LocalizationQueryUtil {

  public static Expression<String> getLocalizedValue(final CriteriaBuilder cb, final CriteriaQuery<?> cq,
      final Expression<String> expression, final Locale locale) {
    return expression;
  }

  private LocalizationQueryUtil() {
  }
}
