/*
 * Walks a range from first by step: hasNextFlag records whether a value remains, and nextValue
 * holds the value next returns. It stops only when nextValue equals last exactly, which IntRange's
 * alignment of last makes sure happens.
 */
package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator {
   public boolean hasNextFlag;
   public final int last;
   public int nextValue;
   public final int step;

   public IntRangeIterator(int first, int last, int step) {
      this.step = step;
      this.last = last;
      // The range has values when first <= last for a positive step, or first >= last for a
      // negative one.
      boolean hasNext;
      if (step > 0) {
         if (first <= last) {
            hasNext = true;
         } else {
            hasNext = false;
         }
      } else if (first >= last) {
         hasNext = true;
      } else {
         hasNext = false;
      }

      this.hasNextFlag = hasNext;
      if (hasNext) {
         // The last parameter is reused here. For a range with values, nextValue starts at first.
         // For an empty one it equals last, so next() throws at once.
         last = first;
      }

      this.nextValue = last;
   }

   public final boolean hasNext() {
      return this.hasNextFlag;
   }

   public final Object next() {
      int value = this.nextValue;
      // Reaching last returns it and clears the flag, so the value never steps past last and
      // cannot overflow. For example, 1 to 7 with step 3 gives 1, 4 and 7, then hasNext is false.
      if (value == this.last) {
         if (!this.hasNextFlag) {
            throw new NoSuchElementException();
         }

         this.hasNextFlag = false;
      } else {
         this.nextValue = this.step + value;
      }

      return value;
   }

   public final void remove() {
      // Always throws, because the range cannot be changed.
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
