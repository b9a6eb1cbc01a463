package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The job service that runs a scheduled upload; nothing is uploaded here, so a job ends at once.
 */
public class JobInfoSchedulerService extends JobService {
  @Override
  public boolean onStartJob(JobParameters params) {
    // False tells the system the job is already finished, so nothing keeps running.
    return false;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    // False also means a stopped job is not rescheduled.
    return false;
  }
}
