/*
 * Second set of resumption state for ForwardingEmitter.emit, separate from
 * SuspendEmitContinuation. It stores the delivered value, flags the label, and re-enters emit on
 * its target.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendForwardContinuation extends ContinuationImpl {
    public ForwardingEmitter emitter;
    public Object value;
    public int label;
    public final ForwardingEmitter target;

    public SuspendForwardContinuation(ForwardingEmitter target, Continuation continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit marks resumption; the lower bits keep the point at which emit suspended.
        this.label |= Integer.MIN_VALUE;
        // The target, not the emitter field, receives the call; the emitter field is only saved
        // state.
        return this.target.emit(null, this);
    }
}
