/*
 * Holds one built event: its metadata, its two timestamps, the transport name, the encoded payload
 * and an optional code. toBuilder copies these values into a fresh EventBuilder so that a changed
 * event can be built from it.
 */
package runtime;

import compat.EventBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * datatransport's EventInternal: a built event.
 */
public final class EventRecord {
  public final Map metadata;
  public final long eventMillis;
  public final long uptimeMillis;
  public final String transportName;
  public final EncodedEvent payload;
  public final Integer code;

  public EventRecord(Map metadata, long eventMillis, long uptimeMillis, String transportName,
      EncodedEvent payload, Integer code) {
    this.metadata = metadata;
    this.eventMillis = eventMillis;
    this.uptimeMillis = uptimeMillis;
    this.transportName = transportName;
    this.payload = payload;
    this.code = code;
  }

  public EventBuilder toBuilder() {
    EventBuilder builder = new EventBuilder();
    // The metadata map is copied, so edits made through the builder leave this record's map
    // unchanged. The payload object, however, is shared.
    builder.metadata = new HashMap<>(metadata);
    builder.eventMillis = eventMillis;
    builder.uptimeMillis = uptimeMillis;
    builder.transportName = transportName;
    builder.payload = payload;
    builder.code = code;
    return builder;
  }
}
