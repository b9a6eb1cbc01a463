/*
 * Passes hasNext and next straight through to the wrapped iterator of ranges, and keeps no state
 * of its own.
 */
package search;

import java.util.Iterator;

/**
 * Iterates the ranges of a MappedSequence.
 */
public final class RangeIterator implements Iterator {
  private final Iterator ranges;

  public RangeIterator(Iterator ranges) {
    this.ranges = ranges;
  }

  @Override
  public boolean hasNext() {
    return ranges.hasNext();
  }

  @Override
  public Object next() {
    return ranges.next();
  }
}
