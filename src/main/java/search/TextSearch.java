package search;

/**
 * Text search helpers.
 */
public final class TextSearch {
  /**
   * The first index of part in text at or after start, or -1.
   */
  public static int indexOf(CharSequence text, String part, int start, boolean ignoreCase) {
    String whole = text.toString();
    // When ignoreCase is set, both strings are lowercased with the default locale.
    return ignoreCase ? whole.toLowerCase().indexOf(part.toLowerCase(), start) : whole.indexOf(part, start);
  }

  /**
   * The first 127 characters.
   */
  public static String truncate(String text) {
    // For example, a 200-character string keeps characters 0 to 126.
    return text.length() > 127 ? text.substring(0, 127) : text;
  }
}
