/*
 * With kind 0, resets background job scheduling. On API 34 and above it first cancels everything
 * on the JobSchedulerHelper scheduler. It then cancels each pending job the platform JobScheduler
 * lists, resets the work specs' scheduled state in the database and calls Schedulers.schedule with
 * the runtime's configuration, database and schedulers.
 */
package app.background;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

import jobs.JobSchedulerHelper;
import jobs.JobUtils;
import androidx.work.impl.Schedulers;

import kotlin.Unit;

/**
 * Kind 0 cancels all scheduled jobs and then reschedules work. Any other kind does nothing.
 */
public final class WorkerTask implements kotlin.jvm.functions.Function0 {
    /**
     * Supplies the database, context, configuration and schedulers used by kind 0.
     */
    public final WorkRuntime runtime;
    public final int kind;

    public WorkerTask(WorkRuntime runtime, int kind) {
        this.kind = kind;
        this.runtime = runtime;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Both branches return Unit.INSTANCE, so callers learn only that the call finished.
        Unit success = Unit.INSTANCE;
        WorkRuntime runtime = this.runtime;
        switch (kind) {
            case 0:
                WorkDatabase workDatabase = runtime.database;
                Context context = runtime.context;
                String tag = JobUtils.TAG;
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerHelper.getScheduler(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                ArrayList pendingJobs = JobUtils.getPendingJobs(context, jobScheduler);
                // A null or empty pending list skips the cancel loop.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    int size = pendingJobs.size();
                    int index = 0;
                    while (index < size) {
                        Object job = pendingJobs.get(index);
                        index++;
                        // Each element is cast to JobInfo, and its id selects the job to cancel.
                        JobUtils.cancelJob(jobScheduler, ((JobInfo) job).getId());
                    }
                }
                // Runs after the cancellations above, so scheduling happens only once the old jobs
                // are cancelled.
                workDatabase.workSpecDao().resetScheduledState();
                Schedulers.schedule(runtime.configuration, workDatabase, runtime.schedulers);
                return success;
            default:
                return success;
        }
    }
}
