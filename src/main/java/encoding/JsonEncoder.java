/*
 * Turns maps, iterables, arrays and scalars into JSON text by recursion, driving a
 * JsonStreamWriter whose pending field name, scope state and output it shares. Containers open and
 * close a scope on the writer around their recursive calls. Scalars first flush any pending name
 * through writePendingName, then write the value.
 */
package encoding;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Map;

import stream.JsonStreamWriter;

/** Serializes values as JSON through a JsonStreamWriter. */
public final class JsonEncoder {
  public final JsonStreamWriter writer;

  public JsonEncoder(JsonStreamWriter writer) {
    this.writer = writer;
  }

  public void writeFieldName(String name) {
    // Only stores the name on the writer; nothing is written until the next value is serialized.
    writer.pendingName = name;
  }

  /** Writes value: maps as objects, iterables and arrays as arrays; asString quotes numbers. */
  public void serialize(Object value, boolean asString) throws IOException {
    if (value instanceof Map) {
      writer.open(3, '{');
      for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
        writeFieldName(String.valueOf(entry.getKey()));
        // Map values are always serialized with asString false, so the flag never reaches values
        // nested under a map key.
        serialize(entry.getValue(), false);
      }
      writer.closeScope(3, 5, '}');
    } else if (value instanceof Iterable || (value != null && value.getClass().isArray())) {
      writer.open(1, '[');
      if (value instanceof Iterable) {
        for (Object item : (Iterable) value) {
          // Elements inherit asString: serialize([1, true], true) sends both elements through
          // writeString instead of writing them raw.
          serialize(item, asString);
        }
      } else {
        for (int i = 0; i < Array.getLength(value); i++) {
          serialize(Array.get(value, i), asString);
        }
      }
      writer.closeScope(1, 2, ']');
    } else {
      writer.writePendingName();
      writer.beforeValue();
      if (value == null) {
        // Null becomes the bare literal whatever asString says.
        writer.out.write("null");
      } else if ((value instanceof Number || value instanceof Boolean) && !asString) {
        writer.out.write(value.toString());
      } else {
        writer.writeString(value.toString());
      }
    }
  }

  public void flush() throws IOException {
    writer.out.flush();
  }
}
