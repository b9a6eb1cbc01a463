package worker;

import app.dispatch.DataSource;
import app.settings.TransportContextLoader;

import holders.ValueHolder;

import runtime.EventRequestFactory;

import storage.DatabaseHolder;

import sync.CriticalTask;

/**
 * Kind 10, datatransport's WorkInitializer step run under the store's guard: schedules an upload
 * for every transport context that has stored events (holder: second the scheduler, third the
 * store).
 */
public final class WorkRunnable implements CriticalTask {
  public final int kind;
  public final Object target;

  public WorkRunnable(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object execute() {
    ValueHolder holder = (ValueHolder) target;
    // The contexts are read in one transaction, which ends before any job is scheduled. The result
    // must be Iterable.
    for (Object context : (Iterable) ((DatabaseHolder) holder.third).inTransaction(new TransportContextLoader(8))) {
      ((DataSource) holder.second).scheduleJob((EventRequestFactory) context, 1, false);
    }
    return null;
  }
}
