package worker;

import java.util.concurrent.Callable;

/**
 * The coroutine body that launches a worker runner and returns whether to reschedule.
 */
public final class WorkerBlock implements Callable<Boolean> {
  public final WorkerRunner worker;
  public final Object continuation;
  public final int kind;

  public WorkerBlock(WorkerRunner worker, Object continuation, int kind) {
    this.worker = worker;
    this.continuation = continuation;
    this.kind = kind;
  }

  @Override
  public Boolean call() {
    // Passes launch()'s answer on. It is false here, so nothing is rescheduled.
    return worker.launch();
  }
}
