package runtime;

import app.dispatch.DataSource;

import events.Priority;

/**
 * datatransport's TransportContext: backend name, extras and priority of an event.
 */
public final class EventRequestFactory {
  public final String backendName;
  public final byte[] extras;
  public final Priority priority;

  public EventRequestFactory(String backendName, byte[] extras, Priority priority) {
    this.backendName = backendName;
    // Stored without a copy, so changing the array afterwards changes this context.
    this.extras = extras;
    this.priority = priority;
  }

  /**
   * A DataSource builder: setBackendName, cache = priority, store = extras, then buildBillingState.
   */
  public static DataSource builder() {
    // Each call returns a new DataSource of kind 3.
    return new DataSource(3);
  }
}
