/*
 * Holds one work request's definition and run state as fields. The constructor copies each
 * argument as given, except that a null state, input, output, constraints, backoff policy or
 * out-of-quota policy becomes ENQUEUED, WorkData.EMPTY, JobConstraints.NONE, EXPONENTIAL or
 * RUN_AS_NON_EXPEDITED_WORK_REQUEST.
 */
package jobs;

import app.dispatch.BackoffMode;
import app.dispatch.JobConstraints;
import app.dispatch.QuotaPolicy;
import app.dispatch.WorkData;
import app.dispatch.WorkState;

/**
 * WorkManager's WorkSpec: what a work request runs and when. Null arguments take the defaults;
 * the last argument is the Kotlin default-argument mask and is not needed here.
 */
public final class JobSpec {
  public final String id;
  public final WorkState state;
  public final String workerClassName;
  public final String inputMergerClassName;
  /**
   * Not final, unlike most fields, so input can be replaced after construction.
   */
  public WorkData input;
  public final WorkData output;
  /**
   * Mutable, so the delay can change after construction; zero is kept as given.
   */
  public long initialDelay;
  /**
   * Primitive durations get no default: a 0 passed in stays 0.
   */
  public final long intervalDuration;
  public final long flexDuration;
  public final JobConstraints constraints;
  public final int runAttemptCount;
  public final BackoffMode backoffPolicy;
  public final long backoffDelayDuration;
  public final long lastEnqueueTime;
  public final long minimumRetentionDuration;
  public final long scheduleRequestedAt;
  public final boolean expedited;
  public final QuotaPolicy outOfQuotaPolicy;
  public final int periodCount;
  public final long nextScheduleTimeOverride;
  public final int overrideGeneration;
  public final int stopReason;
  /**
   * Mutable and may stay null, since no default is applied.
   */
  public String traceTag;
  /**
   * A boxed Boolean kept as given, so null is a possible third value besides true and false.
   */
  public final Boolean backOffOnInterruptions;

  public JobSpec(String id, WorkState state, String workerClassName, String inputMergerClassName,
      WorkData input, WorkData output, long initialDelay, long intervalDuration, long flexDuration,
      JobConstraints constraints, int runAttemptCount, BackoffMode backoffPolicy, long backoffDelayDuration,
      long lastEnqueueTime, long minimumRetentionDuration, long scheduleRequestedAt, boolean expedited,
      QuotaPolicy outOfQuotaPolicy, int periodCount, long nextScheduleTimeOverride, int overrideGeneration,
      int stopReason, String traceTag, Boolean backOffOnInterruptions, int defaultsMask) {
    this.id = id;
    // A null state becomes ENQUEUED.
    this.state = state != null ? state : WorkState.ENQUEUED;
    this.workerClassName = workerClassName;
    this.inputMergerClassName = inputMergerClassName;
    this.input = input != null ? input : WorkData.EMPTY;
    this.output = output != null ? output : WorkData.EMPTY;
    this.initialDelay = initialDelay;
    this.intervalDuration = intervalDuration;
    this.flexDuration = flexDuration;
    // Missing constraints become JobConstraints.NONE rather than null.
    this.constraints = constraints != null ? constraints : JobConstraints.NONE;
    this.runAttemptCount = runAttemptCount;
    this.backoffPolicy = backoffPolicy != null ? backoffPolicy : BackoffMode.EXPONENTIAL;
    this.backoffDelayDuration = backoffDelayDuration;
    this.lastEnqueueTime = lastEnqueueTime;
    this.minimumRetentionDuration = minimumRetentionDuration;
    this.scheduleRequestedAt = scheduleRequestedAt;
    this.expedited = expedited;
    // A null policy falls back to running as non-expedited work.
    this.outOfQuotaPolicy = outOfQuotaPolicy != null ? outOfQuotaPolicy : QuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
    this.periodCount = periodCount;
    this.nextScheduleTimeOverride = nextScheduleTimeOverride;
    this.overrideGeneration = overrideGeneration;
    this.stopReason = stopReason;
    this.traceTag = traceTag;
    this.backOffOnInterruptions = backOffOnInterruptions;
  }
}
