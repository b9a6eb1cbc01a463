/*
 * Splits text at the earliest matching delimiter, scanning onward from the search's start index.
 * Each range runs from the end of the previous delimiter to just before the next one, and the
 * first range begins at 0 whatever the start index. The last piece is always added, so text with
 * no delimiter yields one whole range.
 */
package search;

import java.util.ArrayList;
import java.util.Iterator;

import ranges.IntRange;

/**
 * The index ranges of the parts of text between delimiters. An empty delimiter splits between
 * every character.
 */
public final class DelimitedRanges implements Iterable {
  public final ArrayList ranges = new ArrayList();

  public DelimitedRanges(CharSequence text, DelimiterSearch search) {
    int start = 0;
    int index = search.startIndex;
    while (index <= text.length()) {
      int found = -1;
      int length = 0;
      for (Object delimiter : search.delimiters) {
        int at = TextSearch.indexOf(text, (String) delimiter, index, false);
        // When two delimiters match, the earlier position wins; on a tie, the delimiter listed
        // first is kept.
        if (at != -1 && (found == -1 || at < found)) {
          found = at;
          length = ((String) delimiter).length();
        }
      }
      if (found == -1) {
        break;
      }
      ranges.add(new IntRange(start, found - 1, 1));
      start = found + length;
      // Stepping past an empty match keeps the loop moving. For example, "ab" with "" gives the
      // ranges 0..-1, 0..0 and 1..1, and then the final range 2..1.
      index = length == 0 ? found + 1 : start;
    }
    ranges.add(new IntRange(start, text.length() - 1, 1));
  }

  @Override
  public Iterator iterator() {
    return ranges.iterator();
  }
}
