/*
 * Forwards flow collection and drains a channel into an emitter, following the Kotlin coroutine
 * convention where a call returns COROUTINE_SUSPENDED instead of finishing.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Collecting a flow into an emitter, and emitting what a channel receives.
 */
public final class FlowOperations {
   public static Object collectInto(FlowCollector flow, FlowEmitter emitter, Continuation continuation) {
      return flow.collect(emitter, continuation);
   }

   public static Object emitAll(FlowEmitter emitter, ReceiveChannel channel, boolean consume, Continuation continuation) {
      ChannelIterator cursor = channel.iterator();
      Object hasNext;
      // The loop continues only while hasNext answers TRUE at once; FALSE or the suspension marker
      // ends it.
      while ((hasNext = cursor.hasNext(continuation)) == Boolean.TRUE) {
         Object outcome = emitter.emit(cursor.next(), continuation);
         // A suspended emit returns the marker straight away, before any cancel.
         if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
         }
      }
      if (consume) {
         channel.cancel(null);
      }
      // The marker passes up if hasNext suspended; a closed channel yields Unit.
      return hasNext == CoroutineSingletons.COROUTINE_SUSPENDED ? hasNext : Unit.INSTANCE;
   }
}
