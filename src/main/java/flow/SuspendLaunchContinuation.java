/*
 * Keeps the state of a suspended FlowOperations.collectInto call, including a shared scope holder.
 * Resumption stores the delivered value and calls the static method again with this object.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class SuspendLaunchContinuation extends ContinuationImpl {
   public Ref.ObjectRef scope;
   public Object value;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      // The sign bit is set before re-entry so the call is treated as a resumption.
      this.label |= Integer.MIN_VALUE;
      // Both data arguments are null because the call's inputs are read back from this
      // continuation.
      return FlowOperations.collectInto(null, null, this);
   }

   public SuspendLaunchContinuation(Continuation continuation) {
      super(continuation);
   }
}
