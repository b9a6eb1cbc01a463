package fields;

import java.util.LinkedHashMap;

/**
 * google-http-client's ArrayMap: a map that keeps insertion order.
 */
public final class FieldMap extends LinkedHashMap {
  /**
   * Returns a new empty map each time; iteration follows insertion order.
   */
  public static FieldMap create() {
    return new FieldMap();
  }
}
