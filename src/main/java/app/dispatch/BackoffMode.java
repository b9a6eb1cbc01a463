package app.dispatch;

/**
 * WorkManager's BackoffPolicy.
 */
public enum BackoffMode {
  EXPONENTIAL,
  LINEAR
}
