package collections;

import java.util.Collection;

/**
 * The size of a collection, or 10 for another iterable.
 */
public final class IterableSizes {
  public static int sizeHint(Iterable iterable) {
    // 10 is only a starting guess for iterables of unknown size.
    return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
  }
}
