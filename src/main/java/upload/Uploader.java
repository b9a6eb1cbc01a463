package upload;

import eventstore.EventStore;

/**
 * datatransport's Uploader: the event store and the store that counts dropped events.
 */
public final class Uploader {
  public final EventStore eventStore;
  /**
   * Same type as eventStore; keep the two constructor arguments in this order.
   */
  public final EventStore healthStore;

  public Uploader(EventStore eventStore, EventStore healthStore) {
    this.eventStore = eventStore;
    this.healthStore = healthStore;
  }
}
