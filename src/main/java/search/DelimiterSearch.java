package search;

import java.util.List;

/**
 * The delimiters to split at, searched from startIndex.
 */
public final class DelimiterSearch {
  public final int startIndex;
  /**
   * At each position the earliest match wins, and ties go to the delimiter listed first.
   */
  public final List delimiters;

  public DelimiterSearch(int startIndex, List delimiters) {
    this.startIndex = startIndex;
    this.delimiters = delimiters;
  }
}
