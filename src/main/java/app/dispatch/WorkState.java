package app.dispatch;

/**
 * WorkManager's WorkInfo.State.
 */
public enum WorkState {
  ENQUEUED,
  RUNNING,
  SUCCEEDED,
  FAILED,
  BLOCKED,
  CANCELLED
}
