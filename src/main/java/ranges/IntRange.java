/*
 * Holds an immutable stepped progression from first to last. The constructor moves last onto the
 * final value that first can reach with the step, so iteration ends exactly on it. Iteration is
 * handed to IntRangeIterator, and equals and hashCode treat every empty range as equal.
 */
package ranges;

import java.util.Iterator;

import app.settings.TransportContextLoader;

public final class IntRange implements Iterable {
   /**
    * Starts at 1 and ends at 0 with step 1, so it is empty.
    */
   public static final IntRange EMPTY = new IntRange(1, 0, 1);
   public final int first;
   public final int last;
   public final int step;

   public IntRange(int first, int last, int step) {
      super();
      if (step == 0) {
         // If fail returns, throw null raises a NullPointerException.
         TransportContextLoader.fail("Step must be non-zero.");
         throw null;
      } else if (step == Integer.MIN_VALUE) {
         TransportContextLoader.fail("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
         throw null;
      } else {
         this.first = first;
         // move last onto the closest value that is reachable from first with this step
         if (step > 0) {
            if (first < last) {
               // Java's % keeps the sign of the dividend, so the remainders are moved into 0 to
               // step-1; for example, -7 % 3 = -1 becomes 2. With first 0, last 10 and step 3,
               // lastMod is 1, firstMod is 0 and diff is 1, so last becomes 9.
               int lastMod = last % step;
               lastMod = lastMod < 0 ? lastMod + step : lastMod;
               int firstMod = first % step;
               firstMod = firstMod < 0 ? firstMod + step : firstMod;
               int diff = (lastMod - firstMod) % step;
               last -= diff < 0 ? diff + step : diff;
            }
         } else if (step < 0) {
            if (first > last) {
               // Negating is safe because Integer.MIN_VALUE is rejected above. With first 10, last
               // 1 and step -4, firstMod is 2, lastMod is 1 and diff is 1, so last becomes 2,
               // giving 10, 6, 2.
               int negStep = -step;
               int firstMod = first % negStep;
               firstMod = firstMod < 0 ? firstMod + negStep : firstMod;
               int lastMod = last % negStep;
               lastMod = lastMod < 0 ? lastMod + negStep : lastMod;
               int diff = (firstMod - lastMod) % negStep;
               last += diff < 0 ? diff + negStep : diff;
            }
         } else {
            TransportContextLoader.fail("Step is zero.");
            throw null;
         }

         this.last = last;
         this.step = step;
      }
   }

   public final boolean equals(Object other) {
      if (other instanceof IntRange) {
         // All empty ranges count as equal whatever their bounds and step.
         if (!this.isEmpty() || !((IntRange)other).isEmpty()) {
            IntRange range = (IntRange)other;
            if (this.first != range.first || this.last != range.last || this.step != range.step) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public final int hashCode() {
      // Every empty range hashes to -1 to match equals. The step is left out of the hash.
      return this.isEmpty() ? -1 : this.first * 31 + this.last;
   }

   public final boolean isEmpty() {
      // A rising range is empty when first is above last, a falling one when first is below last.
      return this.step > 0 ? this.first > this.last : this.first < this.last;
   }

   public final Iterator iterator() {
      return (Iterator)(new IntRangeIterator(this.first, this.last, this.step));
   }

   public final String toString() {
      // The step is not shown, so ranges that differ only in step print the same text.
      return this.first + ".." + this.last;
   }
}
