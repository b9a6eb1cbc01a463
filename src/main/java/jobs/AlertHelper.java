package jobs;

/**
 * Token check of DataSource kind 13.
 */
public final class AlertHelper {
  public static boolean isValid(String value) {
    // Null and empty strings are invalid; a string of only whitespace passes.
    return value != null && !value.isEmpty();
  }
}
