/*
 * Keeps the item being emitted while ForwardingEmitter.emit is suspended. On resume it saves the
 * delivered result and calls emit again on the same emitter with itself.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendEmitContinuation extends ContinuationImpl {
    public Object item;
    public int label;
    public final ForwardingEmitter emitter;

    public SuspendEmitContinuation(ForwardingEmitter emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.item = result;
        // Setting the sign bit flags the call as a resumption without losing the recorded
        // suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
