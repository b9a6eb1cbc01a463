/*
 * Holds a single atomically swapped reference, which starts out null.
 */
package flow;

import java.util.concurrent.atomic.AtomicReference;

public final class FlowState {
   public final AtomicReference state = new AtomicReference((Object)null);
}
