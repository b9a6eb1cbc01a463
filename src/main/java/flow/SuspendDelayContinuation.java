/*
 * Keeps the state of a suspended RetryFlow.collect call, including the caught error and a delay
 * length in milliseconds. Resumption stores the delivered value and calls the owning flow's
 * collect again with this object.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendDelayContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public RetryFlow timer;
    public FlowEmitter emitter;
    public Throwable error;
    public long delayMillis;
    public final RetryFlow owner;

    public SuspendDelayContinuation(RetryFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit is set as a resumption flag; the low bits still identify the suspension
        // point.
        this.label |= Integer.MIN_VALUE;
        // collect is re-entered on the owner, not on the timer field, which may refer to another
        // RetryFlow.
        return this.owner.collect(null, this);
    }
}
