/*
 * An ImmutableList backed by an array in which only the first length slots are elements. EMPTY is
 * a shared zero-length instance.
 */
package util.immutable;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
   public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
   public final transient Object[] array;
   public final transient int length;

   public RegularImmutableList(Object[] array, int length) {
      this.array = array;
      this.length = length;
   }

   @Override
   public final int copyIntoArray(Object[] target) {
      Object[] source = this.array;
      int count = this.length;
      // The target needs room for length elements at its start, otherwise System.arraycopy throws.
      // Returns the number of elements copied.
      System.arraycopy(source, 0, target, 0, count);
      return count;
   }

   @Override
   public final Object[] getInternalArray() {
      return this.array;
   }

   @Override
   public final int getInternalEnd() {
      return this.length;
   }

   @Override
   public final int getInternalStart() {
      return 0;
   }

   @Override
   public final Object get(int index) {
      Objects.checkIndex(index, this.length);
      Object element = this.array[index];
      // After the bounds check passes, a null slot throws NullPointerException instead of being
      // returned.
      Objects.requireNonNull(element);
      return element;
   }

   @Override
   public final int size() {
      return this.length;
   }
}
