package app.dispatch;

import java.util.concurrent.Callable;

import sync.CriticalTask;

/**
 * A piece of work run later. Kind 0: a coroutine started in the context first, with the start
 * mode second, that runs the Callable third. Kind 3: a datatransport event (third) of the request
 * second, written under the scheduler first; this build keeps no event store, so nothing is
 * written.
 */
public final class DeferredTask implements CriticalTask {
  public final Object first;
  public final Object second;
  public final Object third;
  public final int kind;

  public DeferredTask(Object first, Object second, Object third, int kind) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.kind = kind;
  }

  @Override
  public Object execute() {
    if (kind == 0) {
      try {
        return ((Callable) third).call();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    return null;
  }
}
