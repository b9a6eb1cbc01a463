package worker;

import eventstore.EventStore;
import holders.ValueHolder;
import scheduling.WorkScheduler;

/**
 * Kind 10: schedules an upload for every context that has stored events. The holder gives the
 * store first and the scheduler second.
 */
public final class WorkRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public WorkRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ValueHolder holder = (ValueHolder) target;
        for (Object context : ((EventStore) holder.first).loadActiveContexts()) {
            ((WorkScheduler) holder.second).schedule(context, 1);
        }
    }
}
