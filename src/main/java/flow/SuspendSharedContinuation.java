/*
 * Keeps the state of a suspended FlowOperations.emitAll call that reads a ReceiveChannel through
 * its iterator. Resumption stores the delivered value and re-enters emitAll with this
 * continuation.
 */
package flow;

import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendSharedContinuation extends ContinuationImpl {
   public FlowEmitter emitter;
   public ReceiveChannel channel;
   public ChannelIterator cursor;
   /**
    * Saved form of emitAll's boolean argument; on re-entry the false passed in the call is not
    * used in its place.
    */
   public boolean consume;
   public Object value;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      // The null and false arguments stand in for the inputs this continuation already holds.
      return FlowOperations.emitAll(null, null, false, this);
   }

   public SuspendSharedContinuation(Continuation continuation) {
      super(continuation);
   }
}
