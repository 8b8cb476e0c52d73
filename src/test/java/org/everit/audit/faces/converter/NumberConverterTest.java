package org.everit.audit.faces.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.faces.convert.ConverterException;

import org.junit.jupiter.api.Test;

/**
 * Exercises the JSF number converter in both directions, passing null for the faces context and
 * component. Output drops a zero fraction for any numeric type, keeps Java's scientific notation
 * for large doubles, and turns null into an empty string. Input parses any number to Double, turns
 * an empty string into null, and rejects non-numeric text with ConverterException.
 */
class NumberConverterTest {

  private final NumberConverter converter = new NumberConverter();

  @Test
  void printsWholeNumbersWithoutFraction() {
    assertEquals("7", converter.getAsString(null, null, 7));
    assertEquals("3", converter.getAsString(null, null, 3.0));
    assertEquals("3.5", converter.getAsString(null, null, 3.5));
    assertEquals("1.0E10", converter.getAsString(null, null, 1e10));
    assertEquals("2", converter.getAsString(null, null, 2.0f));
    assertEquals("2.5", converter.getAsString(null, null, 2.5f));
    assertEquals("12", converter.getAsString(null, null, 12L));
    assertEquals("", converter.getAsString(null, null, null));
  }

  @Test
  void readsEveryNumberAsDouble() {
    assertEquals(Double.valueOf(4.0), converter.getAsObject(null, null, "4"));
    assertNull(converter.getAsObject(null, null, ""));
    assertThrows(ConverterException.class, () -> converter.getAsObject(null, null, "four"));
  }
}
