/*
 * Keeps the state of a suspending CollectingFlow.collect call while it is suspended. When the
 * coroutine resumes, invokeSuspend saves the result and calls collect again with this object, so
 * the call continues from its recorded label.
 */
package flow;

import flowops.CollectingFlow;
import flowsupport.CollectorSink;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCollectContinuation extends ContinuationImpl {
    public CollectorSink sink;
    public Object result;
    public int label;
    public final CollectingFlow collector;

    public SuspendCollectContinuation(CollectingFlow collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value delivered on resumption is stored before re-entry so collect can read it from
        // this object.
        this.result = result;
        // The sign bit flags a resumption and leaves the low bits, which record the suspension
        // point, untouched.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
