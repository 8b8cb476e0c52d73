/*
 * Stand-in for the maker's utility library: argument checks.
 */
package org.everit.util.core.validation;

import java.util.Collection;

/**
 * Each check throws an IllegalArgumentException naming the argument.
 */
public final class ValidationUtil {

  public static void isBetween(final long value, final long min, final long max, final String name) {
    if ((value < min) || (value > max)) {
      throw new IllegalArgumentException(name + " must be between " + min + " and " + max + ": " + value);
    }
  }

  public static void isNotEmpty(final Collection<?> value, final String name) {
    isNotNull(value, name);
    if (value.isEmpty()) {
      throw new IllegalArgumentException(name + " must not be empty");
    }
  }

  public static void isNotEmpty(final Object[] value, final String name) {
    isNotNull(value, name);
    if (value.length == 0) {
      throw new IllegalArgumentException(name + " must not be empty");
    }
  }

  public static void isNotNull(final Object value, final String name) {
    if (value == null) {
      throw new IllegalArgumentException(name + " must not be null");
    }
  }

  private ValidationUtil() {
  }
}
