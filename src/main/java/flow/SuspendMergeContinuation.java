/*
 * Keeps the state of a suspended SharingFlow.collect call, including the emitter, a FlowState, a
 * job handle and the source. On resume it saves the delivered value and runs collect again.
 */
package flow;

import coroutine.JobHandle;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendMergeContinuation extends ContinuationImpl {
    public SharingFlow merger;
    public FlowEmitter emitter;
    public FlowState collector;
    public JobHandle lock;
    public Object source;
    public Object value;
    public final SharingFlow owner;
    public int label;

    public SuspendMergeContinuation(SharingFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit marks a resumption; the low bits still select the suspension point.
        this.label |= Integer.MIN_VALUE;
        // collect's return value is discarded, and this method always reports suspension to its
        // caller whatever collect returns.
        this.owner.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
