package json;

import java.util.Map;

import encoders.ObjectEncoder;

/**
 * firebase-encoders' JSON data encoder setup: the encoders by class and the fallback one.
 */
public class EncoderConfig {
  public Map objectEncoders;
  public Map valueEncoders;
  public ObjectEncoder fallbackEncoder;
  /**
   * When true, null values are skipped instead of being written as JSON null.
   */
  public boolean ignoreNullValues;
}
