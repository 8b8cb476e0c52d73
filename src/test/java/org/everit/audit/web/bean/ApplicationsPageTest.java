/*
 * Uses the applications page in a browser emulator. An application created through the service
 * must be listed, a name saved through the form must appear, and saving the same name again must
 * bring up the uniqueness message.
 */
package org.everit.audit.web.bean;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.everit.audit.server.RunningServer;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.Test;

class ApplicationsPageTest extends RunningServer {

  /**
   * Types the name into the new-application field and returns the page produced by the save click.
   */
  private static HtmlPage save(final HtmlPage page, final String name) throws Exception {
    page.getHtmlElementById("newAppForm:newApp").type(name);
    return page.getHtmlElementById("newAppForm:save").click();
  }

  @Test
  void savesNewApplicationsWithUniqueNames() throws Exception {
    auditService().createApplication("listedApp");
    try (WebClient browser = new WebClient()) {
      HtmlPage page = browser.getPage(pageAddress("applications.xhtml"));
      // Read before saving, so savedApp must not be in it yet.
      String listed = page.getHtmlElementById("apps").asNormalizedText();

      HtmlPage saved = save(page, "savedApp");
      HtmlPage refused = save(saved, "savedApp");

      assertTrue(listed.contains("listedApp"), listed);
      assertFalse(listed.contains("savedApp"), listed);
      assertTrue(saved.getHtmlElementById("apps").asNormalizedText().contains("savedApp"));
      assertTrue(refused.asNormalizedText().contains("Application name must be unique."));
    }
  }
}
