package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

/**
 * Base of the read-only iterators: remove always throws.
 */
public abstract class c0_2 implements Iterator {
   public c0_2(int kind) {
   }

   @Override
   public final void remove() {
      // Iteration is read-only, so every removal is refused.
      throw new UnsupportedOperationException();
   }
}
