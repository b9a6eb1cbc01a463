/*
 * Drops a value equal, by Objects.equals, to the last one forwarded, and passes the rest to
 * downstream. While the shared ref holds Sentinels.NONE, any value passes, null included.
 */
package flow;

import flowsupport.Sentinels;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

import java.util.Objects;

/**
 * Passes a value downstream only when it differs from the previous one.
 */
public final class ForwardingEmitter implements FlowEmitter {
   public final FlowCollectorWrapper owner;
   public final Ref.ObjectRef previous;
   public final FlowEmitter downstream;

   public ForwardingEmitter(FlowCollectorWrapper owner, Ref.ObjectRef previous, FlowEmitter downstream) {
      this.owner = owner;
      this.previous = previous;
      this.downstream = downstream;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      if (previous.element != Sentinels.NONE && Objects.equals(previous.element, value)) {
         return Unit.INSTANCE;
      }
      // Recorded before emitting, so the values 1, 1, 2 reach downstream as 1, 2.
      previous.element = value;
      return downstream.emit(value, continuation);
   }
}
