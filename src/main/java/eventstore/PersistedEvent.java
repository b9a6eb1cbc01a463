package eventstore;

import runtime.EventRecord;
import runtime.EventRequestFactory;

/**
 * A stored event: its row id, its transport context and the event.
 */
public final class PersistedEvent {
  /**
   * The events table row id (_id), as read by loadEvents.
   */
  public final long id;
  public final EventRequestFactory request;
  public final EventRecord event;

  public PersistedEvent(long id, EventRequestFactory request, EventRecord event) {
    this.id = id;
    this.request = request;
    this.event = event;
  }
}
