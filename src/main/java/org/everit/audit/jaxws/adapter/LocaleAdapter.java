/*
 * Turns a Locale into its string form for web-service calls and parses such a string back by its
 * underscore-separated parts.
 */
package org.everit.audit.jaxws.adapter;

import java.util.Locale;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Locale adapter for WebService calls.
 */
public class LocaleAdapter extends XmlAdapter<String, Locale> {

  @Override
  public String marshal(final Locale pLocale) throws Exception {
    if (null == pLocale) {
      return null;
    }
    return pLocale.toString();
  }

  @Override
  public Locale unmarshal(final String pLocale) throws Exception {
    if (null == pLocale) {
      return null;
    }
    // Parts map to language, country and variant. For example, "en_US" splits into two parts and
    // becomes new Locale("en", "US"). More than three parts yields null.
    String[] localeParts = pLocale.split("_");
    switch (localeParts.length) {
      case 1:
        return new Locale(localeParts[0]);
      case 2:
        return new Locale(localeParts[0], localeParts[1]);
      case 3:
        return new Locale(localeParts[0], localeParts[1], localeParts[2]);
      default:
        break;
    }
    return null;
  }

}
