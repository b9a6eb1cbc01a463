package worker;

import holders.ValueHolder;
import model.JobSpec;

/**
 * WorkManager's WorkerWrapper: runs one work spec.
 */
public final class WorkerRunner {
  public final JobSpec workSpec;
  public final ValueHolder taskExecutor;
  public final WorkerParams params;

  public WorkerRunner(WorkerParams params) {
    this.params = params;
    // Copied at construction, so later changes to params.workSpec or params.taskExecutor are not
    // seen.
    this.workSpec = params.workSpec;
    this.taskExecutor = params.taskExecutor;
  }

  /**
   * Runs the work and answers whether it must be run again; no worker class is built here, so
   * nothing runs and nothing is rescheduled.
   */
  public boolean launch() {
    // Always false, so callers never reschedule.
    return false;
  }
}
