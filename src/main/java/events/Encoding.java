package events;

/**
 * The name of a payload encoding.
 */
public final class Encoding {
  /**
   * Stored as given; the name is not checked.
   */
  public final String name;

  public Encoding(String name) {
    this.name = name;
  }
}
