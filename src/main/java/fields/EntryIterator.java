/*
 * Forwards hasNext and next unchanged to the wrapped iterator. It has no remove override, so
 * Iterator's default remove throws UnsupportedOperationException.
 */
package fields;

import java.util.Iterator;

/**
 * Iterates the entries of a FieldMap.
 */
public final class EntryIterator implements Iterator {
  private final Iterator entries;

  public EntryIterator(Iterator entries) {
    this.entries = entries;
  }

  @Override
  public boolean hasNext() {
    return entries.hasNext();
  }

  @Override
  public Object next() {
    return entries.next();
  }
}
