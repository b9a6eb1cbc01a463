/*
 * Walks an ImmutableList forwards and backwards by index, using a size captured once at
 * construction. add and set throw UnsupportedOperationException.
 */
package util.immutable;

import com.google.android.gms.internal.play_billing.c0_2;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends c0_2 implements ListIterator {
   public final int size;
   /**
    * The cursor sits between elements: next reads at index and then advances, while previous steps
    * back and then reads. So nextIndex is always index and previousIndex is always index - 1.
    */
   public int index;
   public final ImmutableList list;

   public ImmutableListIterator(ImmutableList list, int index) {
      super(2);
      int size = list.size();
      // The start index must lie in 0..size inclusive, so an iterator can begin past the last
      // element. Any other value throws IndexOutOfBoundsException.
      java.util.Objects.checkFromToIndex(index, size, size);
      this.size = size;
      this.index = index;
      this.list = list;
   }

   public final Object getElement(int position) {
      return this.list.get(position);
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      int current = this.index;
      int end = this.size;
      boolean result = true;
      if(current >= end) {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean hasPrevious() {
      boolean result;
      if(this.index > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Object next() {
      // For example, with size 3 and index 3, hasNext is false and next throws
      // NoSuchElementException. previous, by contrast, returns element 2 and leaves index at 2.
      if(!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         int position = this.index++;
         return this.getElement(position);
      }
   }

   @Override
   public final int nextIndex() {
      return this.index;
   }

   @Override
   public final Object previous() {
      if(!this.hasPrevious()) {
         throw new NoSuchElementException();
      } else {
         int position = this.index - 1;
         this.index = position;
         return this.getElement(position);
      }
   }

   @Override
   public final int previousIndex() {
      return this.index - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
