package org.everit.audit.integration.iface;

/**
 * The audit tool of one application: it names the application and holds the transformer that
 * turns the values of its event builders into event data.
 */
public abstract class Audit {

  private final String applicationName;

  private final EventDataTransformer transformer;

  public Audit(final String applicationName, final EventDataTransformer transformer) {
    this.applicationName = applicationName;
    this.transformer = transformer;
  }

  public String getApplicationName() {
    return applicationName;
  }

  /**
   * Creates a builder for one event.
   *
   * @param eventName
   *          The name of the event type.
   * @return The builder.
   */
  public abstract EventBuilder getEventBuilder(String eventName);

  public EventDataTransformer getTransformer() {
    return transformer;
  }
}
