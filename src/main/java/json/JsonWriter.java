/*
 * Encodes values as JSON onto the platform JsonWriter wrapped around the given Writer. Each add
 * call looks up the value's exact class first among the value encoders, then among the object
 * encoders, and passes this context on so that encoders can add nested values. Callers call finish
 * at the end to flush the output.
 */
package json;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import encoders.Encoder;
import encoders.ObjectEncoder;

/**
 * firebase-encoders' JSON encoder context: writes a value with the encoder registered for its
 * class, an object encoder inside braces, else the fallback encoder.
 */
public final class JsonWriter {
  public final android.util.JsonWriter writer;
  private final Map objectEncoders;
  private final Map valueEncoders;
  private final ObjectEncoder fallbackEncoder;
  private final boolean ignoreNullValues;

  public JsonWriter(Writer out, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder,
      boolean ignoreNullValues) {
    this.writer = new android.util.JsonWriter(out);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.ignoreNullValues = ignoreNullValues;
  }

  public JsonWriter add(Object value) throws IOException {
    // A null is written as JSON null, or skipped entirely when ignoreNullValues is set; either way
    // the chain continues.
    if (value == null) {
      if (!ignoreNullValues) {
        writer.nullValue();
      }
      return this;
    }
    // Value encoders win over object encoders for the same class, and write their output with no
    // surrounding braces.
    Encoder valueEncoder = (Encoder) valueEncoders.get(value.getClass());
    if (valueEncoder != null) {
      valueEncoder.encode(value, this);
      return this;
    }
    Encoder objectEncoder = (Encoder) objectEncoders.get(value.getClass());
    // An object encoder, or the fallback when no encoder is registered for the class, writes its
    // fields between the braces opened here and closed below.
    writer.beginObject();
    (objectEncoder != null ? objectEncoder : fallbackEncoder).encode(value, this);
    writer.endObject();
    return this;
  }

  /**
   * Only flushes the wrapped writer; it does not close it.
   */
  public void finish() throws IOException {
    writer.flush();
  }
}
