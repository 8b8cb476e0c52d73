/*
 * Clicks the JMS demo page's log button in a browser emulator and expects the page to say Event
 * logged. It then waits until the audit service holds exactly one event of testApp with a
 * testData9_Name field.
 */
package org.everit.audit.jms.clientdemo.bean;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.everit.audit.server.RunningServer;
import org.everit.util.core.paging.Range;
import org.htmlunit.NicelyResynchronizingAjaxController;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.Test;

class JmsDemoPageTest extends RunningServer {

  @Test
  void buttonSendsDemoEventThatIsStored() throws Exception {
    auditService().createApplication("testApp");
    Long appId = auditService().findAppByName("testApp").getApplicationId();
    try (WebClient browser = new WebClient()) {
      browser.setAjaxController(new NicelyResynchronizingAjaxController());
      HtmlPage page = browser.getPage(pageAddress("jmsDemo.xhtml"));

      page = page.getHtmlElementById("jmsForm:logEvent").click();

      assertTrue(page.asNormalizedText().contains("Event logged"), page.asNormalizedText());
    }
    // Storage can lag behind the click, so the service is polled up to 100 times with 100 ms
    // pauses, about ten seconds, before the test fails.
    for (int i = 0; i < 100; i++) {
      if (auditService().findEvents(new Long[] { appId }, null, Collections.singletonList("testData9_Name"), null,
          null, null, null, new Range(0, 10L)).getNumberOfAllElements() == 1) {
        return;
      }
      Thread.sleep(100);
    }
    throw new AssertionError("The demo event was not stored");
  }
}
