/*
 * Keeps the state of a suspended SinkFlow.collectToSink call, whose parent continuation must be a
 * ContinuationImpl. On resume it saves the delivered value and calls collectToSink again.
 */
package flow;

import kotlinx.coroutines.channels.SendChannel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendSinkContinuation extends ContinuationImpl {
    public SendChannel stateSink;
    public Object value;
    public int label;
    public final SinkFlow flow;

    public SuspendSinkContinuation(SinkFlow flow, ContinuationImpl continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit marks resumption while the low bits keep the point where collectToSink
        // suspended.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collectToSink(null, this);
    }
}
