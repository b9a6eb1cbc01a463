package flow;

import kotlin.coroutines.Continuation;

/**
 * A flow shared by all its collectors: each one is given the current state.
 */
public final class SharingFlow implements FlowCollector {
   public final FlowState state = new FlowState();

   @Override
   public final Object collect(FlowEmitter emitter, Continuation continuation) {
      // Emits one snapshot of the current state and returns; later changes are not sent.
      return emitter.emit(state.state.get(), continuation);
   }
}
