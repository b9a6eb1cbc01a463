package failures;

/**
 * A token that failed validation (DataSource kind 13).
 */
public class ParseException extends Exception {
  /**
   * A checked exception, so code that throws it must catch or declare it.
   */
  public ParseException(String message) {
    super(message);
  }
}
