/*
 * Subclasses supply the backing array and the bounds of the slice. subList and listIterator hand
 * this list to helper types instead of copying elements here.
 */
package util.immutable;

import java.util.AbstractList;
import java.util.ListIterator;
import java.util.Objects;

/**
 * Read-only list over a slice of an array; sublists are windows onto it.
 */
public abstract class ImmutableList extends AbstractList {
   public abstract Object[] getInternalArray();

   public abstract int getInternalStart();

   public abstract int getInternalEnd();

   public int copyIntoArray(Object[] target) {
      // target must hold at least size() slots; the return value is the number of elements
      // written.
      int size = size();
      for (int i = 0; i < size; i++) {
         target[i] = get(i);
      }
      return size;
   }

   @Override
   public ImmutableList subList(int fromIndex, int toIndex) {
      Objects.checkFromToIndex(fromIndex, toIndex, size());
      // subList(2, 5) passes start 2 and length 3.
      return new ImmutableSubList(this, fromIndex, toIndex - fromIndex);
   }

   @Override
   public ListIterator listIterator(int index) {
      return new ImmutableListIterator(this, index);
   }
}
