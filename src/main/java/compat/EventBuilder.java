/*
 * Fields are set directly or through addMetadata, whose return value lets calls chain. build
 * passes all of them into a new EventRecord.
 */
package compat;

import java.util.HashMap;
import java.util.Map;

import runtime.EncodedEvent;
import runtime.EventRecord;

/**
 * datatransport's EventInternal.Builder.
 */
public final class EventBuilder {
  public Map metadata = new HashMap();
  public long eventMillis;
  public long uptimeMillis;
  public String transportName;
  public EncodedEvent payload;
  public Integer code;

  public EventBuilder addMetadata(String name, String value) {
    // Putting the same name twice keeps only the later value.
    metadata.put(name, value);
    return this;
  }

  public EventRecord build() {
    return new EventRecord(metadata, eventMillis, uptimeMillis, transportName, payload, code);
  }
}
