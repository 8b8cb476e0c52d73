/*
 * Runs a search on the search page in a browser emulator. Two order events of pageShop are logged,
 * the application and event type are chosen, and data fields and an amount filter are set; only
 * the event that passes the filter may show in the result. Each step works on the page returned by
 * the previous action.
 */
package org.everit.audit.web.bean;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.server.RunningServer;
import org.htmlunit.NicelyResynchronizingAjaxController;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

class SearchPageTest extends RunningServer {

  /**
   * Selecting an option returns the page after any update it triggers, and the caller must go on
   * with that page.
   */
  private static HtmlPage select(final HtmlPage page, final String id, final String text) {
    HtmlSelect select = page.getHtmlElementById(id);
    return select.setSelectedAttribute(select.getOptionByText(text), true);
  }

  /**
   * Ticks the box in place without a new page; the change is sent with the next click.
   */
  private static void tick(final HtmlPage page, final String xpath) throws Exception {
    HtmlCheckBoxInput checkBox = page.getFirstByXPath(xpath);
    checkBox.setChecked(true);
  }

  @Test
  void showsEventsOfChosenCriteria() throws Exception {
    auditService().createApplication("pageShop");
    for (String item : new String[] { "apple", "banana" }) {
      // apple gets amount 5 and banana 15, on either side of the filter value 6 set below.
      auditService().logEvent(new Event(null, "order", "pageShop", null, new EventData[] {
          new EventData("item", true, item), new EventData("amount", item.equals("apple") ? 5.0 : 15.0) }));
    }
    try (WebClient browser = new WebClient()) {
      // Waits for Ajax requests to finish before each action returns, so the next lookup sees the
      // updated page.
      browser.setAjaxController(new NicelyResynchronizingAjaxController());
      HtmlPage page = browser.getPage(pageAddress("search.xhtml"));

      page = select(page, "searchForm:apps", "pageShop");
      page = select(page, "searchForm:eventTypes", "order");
      page = page.getHtmlElementById("searchForm:search").click();
      for (String field : new String[] { "item", "amount" }) {
        // A field's box is found by the label text right after it, which holds the field name
        // followed by an opening bracket.
        tick(page, "//input[contains(@id, ':fields:') and following-sibling::text()[1][contains(., '" + field
            + " (')]]");
      }
      tick(page, "//input[@name='searchForm:where' and @value='amount']");
      // Adding creates filter row 0 for the amount field ticked as where.
      page = page.getHtmlElementById("searchForm:add").click();
      page = select(page, "searchForm:filters:0:operator", "greater than");
      page.getHtmlElementById("searchForm:filters:0:number").type("6");
      page = page.getHtmlElementById("searchForm:showResult").click();

      String result = page.getHtmlElementById("searchForm:result").asNormalizedText();
      assertTrue(result.contains("pageShop") && result.contains("banana") && result.contains("15"), result);
      assertFalse(result.contains("apple"), result);
    }
  }
}
