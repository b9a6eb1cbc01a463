package tokens;

/**
 * A token that DataSource kind 13 validates.
 */
public final class Token {
  /**
   * The token text; null until set.
   */
  public String value;
}
