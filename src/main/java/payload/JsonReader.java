package payload;

import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * datatransport's log response: how long the server asks to wait before the next request.
 */
public final class JsonReader {
  public long nextRequestMillis;

  public static JsonReader parse(Reader reader) throws IOException {
    android.util.JsonReader json = new android.util.JsonReader(reader);
    JsonReader response = new JsonReader();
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
