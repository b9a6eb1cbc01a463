package http;

import java.util.Locale;
import java.util.TreeMap;

/**
 * An HTTP media type ("type/subtype; name=value..."): its type and its parameters, names in
 * lower case.
 */
public final class MediaType {
  public final String type;
  public final TreeMap parameters = new TreeMap();

  public MediaType(String value) {
    String[] parts = value.split(";");
    type = parts[0].trim();
    for (int i = 1; i < parts.length; i++) {
      int eq = parts[i].indexOf('=');
      // eq > 0 skips parts without '=' and parts whose name is empty.
      if (eq > 0) {
        // "text/plain; Charset=UTF-8" maps charset to UTF-8; only names are lowercased, values
        // keep their case.
        parameters.put(parts[i].substring(0, eq).trim().toLowerCase(Locale.US), parts[i].substring(eq + 1).trim());
      }
    }
  }
}
