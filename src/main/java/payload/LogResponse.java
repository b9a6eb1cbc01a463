/*
 * Reads a JSON object and keeps only nextRequestWaitMillis; every other field is skipped, and a
 * missing field leaves the value at 0.
 */
package payload;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * datatransport's log response: how long the server asks to wait before the next request.
 */
public final class LogResponse {
  public long nextRequestMillis;

  public static LogResponse parse(Reader reader) throws IOException {
    JsonReader json = new JsonReader(reader);
    LogResponse response = new LogResponse();
    json.beginObject();
    while (json.hasNext()) {
      if (!json.nextName().equals("nextRequestWaitMillis")) {
        json.skipValue();
      } else if (json.peek() == JsonToken.STRING) {
        response.nextRequestMillis = Long.parseLong(json.nextString());
      } else {
        response.nextRequestMillis = json.nextLong();
      }
    }
    json.endObject();
    return response;
  }
}
