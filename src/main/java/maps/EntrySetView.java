/*
 * Iterates a FieldMap's entries by wrapping each entry-set iterator in an EntryIterator; the kind
 * argument is not kept.
 */
package maps;

import fields.EntryIterator;
import fields.FieldMap;

import java.util.Iterator;

/**
 * The entry set of a FieldMap.
 */
public final class EntrySetView {
  private final FieldMap map;

  public EntrySetView(FieldMap map, int kind) {
    this.map = map;
  }

  public Iterator iterator() {
    return new EntryIterator(map.entrySet().iterator());
  }
}
