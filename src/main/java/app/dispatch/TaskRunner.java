package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * 通用子任务执行器
 */
public final class TaskRunner implements Runnable {

    public final int type;
    public final Object owner;
    public final Object state;
    public final Object payload;

    /**
     * The meaning of owner, state and payload depends on type: see each branch of run().
     */
    public TaskRunner(Object owner, Object state, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.state = state;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                final AtomicBoolean isResult = (AtomicBoolean) this.owner;
                final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.state;
                final Function0 work0 = (Function0) this.payload;
                // Work is skipped if the future already completed before this ran, so cancelled
                // work never starts.
                if (!isResult.get()) {
                    try {
                        work0.invoke();
                        completer.set(null);
                    } catch (Throwable t) {
                        completer.setException(t);
                    }
                }
                break;
            }

            case 1: {
                final AtomicBoolean started = (AtomicBoolean) this.owner;
                final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.state;
                Function0 work1 = (Function0) this.payload;
                if (!started.get()) {
                    try {
                        Object result = work1.invoke();
                        completer.set(result);
                    } catch (Throwable t) {
                        completer.setException(t);
                    }
                }
                break;
            }

        }
    }
}
