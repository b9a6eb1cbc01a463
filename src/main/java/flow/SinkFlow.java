/*
 * Collects upstream by sending each value into a SendChannel. send's method reference serves as
 * the emitter, so send's suspension passes back through collect.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Collects upstream into a channel.
 */
public final class SinkFlow {
   public final FlowCollector upstream;

   public SinkFlow(FlowCollector upstream) {
      this.upstream = upstream;
   }

   public final Object collectToSink(SendChannel sink, Continuation continuation) {
      return upstream.collect(sink::send, continuation);
   }
}
