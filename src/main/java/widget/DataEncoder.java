package widget;

/**
 * The data encoder of datatransport's CCT backend: it holds the JSON encoder configuration.
 */
public class DataEncoder {
  /**
   * Untyped; null until the configuration is set.
   */
  public Object value;
}
