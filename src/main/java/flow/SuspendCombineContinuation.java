/*
 * Keeps the state of a suspended CombiningCollector.emit call between suspension and resumption.
 * On resume it stores the delivered value, flags the label, and re-enters emit with itself as the
 * continuation.
 */
package flow;

import flowops.CombiningCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCombineContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public Object pending;
    public FlowEmitter emitter;
    public final CombiningCollector combiner;

    public SuspendCombineContinuation(CombiningCollector combiner, Continuation continuation) {
        super(continuation);
        this.combiner = combiner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit marks a resumed call; the remaining label bits still select where emit
        // continues.
        this.label |= Integer.MIN_VALUE;
        // null is passed because the value to emit and the emitter are held in this object's
        // fields.
        return this.combiner.emit(null, this);
    }
}
