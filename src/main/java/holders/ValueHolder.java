package holders;

/**
 * Holds up to three values.
 */
public class ValueHolder {
  public Object first;
  public Object second;
  /**
   * The constructor never sets third, so it starts null.
   */
  public Object third;

  public ValueHolder(Object first, Object second) {
    this.first = first;
    this.second = second;
  }
}
