/*
 * Receiving side of a flow: takes one value per call and may suspend.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface FlowEmitter {
   Object emit(Object value, Continuation continuation);
}
