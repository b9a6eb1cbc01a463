/*
 * Delegates collection unchanged to upstream with the same emitter and continuation. Its result, a
 * suspension marker included, is exactly upstream's.
 */
package flowops;

import flow.FlowCollector;
import flow.FlowEmitter;
import kotlin.coroutines.Continuation;

/**
 * Collects upstream into the emitter it is given.
 */
public final class CollectingFlow implements FlowCollector {
   public final FlowCollector upstream;

   public CollectingFlow(FlowCollector upstream) {
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowEmitter emitter, Continuation continuation) {
      return upstream.collect(emitter, continuation);
   }
}
