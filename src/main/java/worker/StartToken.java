package worker;

import model.WorkId;

/**
 * WorkManager's StartStopToken: one request to start a work.
 */
public final class StartToken {
  public final WorkId workId;

  public StartToken(WorkId workId) {
    // workId never changes after construction.
    this.workId = workId;
  }
}
