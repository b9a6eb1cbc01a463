package app.dispatch;

/**
 * WorkManager's OutOfQuotaPolicy.
 */
public enum QuotaPolicy {
  RUN_AS_NON_EXPEDITED_WORK_REQUEST,
  DROP_WORK_REQUEST
}
