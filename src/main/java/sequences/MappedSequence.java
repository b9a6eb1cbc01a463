/*
 * Makes a DelimitedRanges iterable: each iterator call wraps a fresh iterator over its range list
 * in a RangeIterator. The kind value is stored here but never read.
 */
package sequences;

import java.util.Iterator;

import search.DelimitedRanges;
import search.RangeIterator;

/**
 * A sequence over the ranges of a DelimitedRanges.
 */
public final class MappedSequence implements Iterable {
  public final int kind;
  private final DelimitedRanges ranges;

  public MappedSequence(int kind, DelimitedRanges ranges) {
    this.kind = kind;
    this.ranges = ranges;
  }

  @Override
  public Iterator iterator() {
    return new RangeIterator(ranges.iterator());
  }
}
