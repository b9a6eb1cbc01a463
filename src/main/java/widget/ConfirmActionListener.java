package widget;

/**
 * Holds one value: here the JSON encoder configuration of datatransport's CCT backend.
 */
public class ConfirmActionListener {
  public Object value;
}
