/*
 * Contract for a source that feeds values to a FlowEmitter while suspended under a continuation.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
   Object collect(FlowEmitter emitter, Continuation continuation);
}
