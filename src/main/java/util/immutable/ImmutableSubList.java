/*
 * A view of a contiguous slice of another ImmutableList, given by an offset into the parent and a
 * length. It shares the parent's backing array instead of copying it.
 */
package util.immutable;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends ImmutableList {
   public final transient int length;
   public final transient int offset;
   public final ImmutableList parentList;

   public ImmutableSubList(ImmutableList parentList, int offset, int length) {
      this.parentList = parentList;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final Object[] getInternalArray() {
      return this.parentList.getInternalArray();
   }

   @Override
   public final int getInternalEnd() {
      // Internal positions are the parent's start plus offset, so this view still indexes directly
      // into the one shared array.
      return this.parentList.getInternalStart() + this.offset + this.length;
   }

   @Override
   public final int getInternalStart() {
      return this.parentList.getInternalStart() + this.offset;
   }

   @Override
   public final Object get(int index) {
      java.util.Objects.checkIndex(index, this.length);
      return this.parentList.get(index + this.offset);
   }

   @Override
   public final ImmutableList subList(int fromIndex, int toIndex) {
      java.util.Objects.checkFromToIndex(fromIndex, toIndex, this.length);
      int offset = this.offset;
      // A slice of a slice is re-based onto the parent. For example, offset 2 with subList(1, 3)
      // becomes parentList.subList(3, 5), so the result does not wrap this view.
      return this.parentList.subList(fromIndex + offset, toIndex + offset);
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public final int size() {
      return this.length;
   }
}
