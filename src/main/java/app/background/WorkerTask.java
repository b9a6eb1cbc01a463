package app.background;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

import jobs.JobSchedulerHelper;
import jobs.JobUtils;
import dao.AlertHelper;
import task.TaskExecutor;
import lang.Success;
import app.dispatch.WorkQuery;

/**
 * Kind 0 cancels all scheduled jobs and then reschedules work. Any other kind posts an
 * AdapterFilter to the runtime's executor and returns before it runs.
 */
public final class WorkerTask implements function.Supplier {
    public final WorkRuntime runtime;
    public final int kind;

    public WorkerTask(WorkRuntime runtime, int kind) {
        this.kind = kind;
        this.runtime = runtime;
    }

    @Override // function.Supplier
    public final Object get() {
        int kind = this.kind;
        Success success = Success.INSTANCE;
        WorkRuntime runtime = this.runtime;
        switch (kind) {
            case 0:
                WorkDatabase workDatabase = runtime.database;
                Context context = runtime.context;
                String tag = JobUtils.TAG;
                // From API 34, jobs reachable through the helper's scheduler are also cancelled.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerHelper.getScheduler(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList pendingJobs = JobUtils.getPendingJobs(context, jobScheduler);
                // A null or empty list skips this step; otherwise every pending job is cancelled
                // by id.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    int size = pendingJobs.size();
                    int index = 0;
                    while (index < size) {
                        Object job = pendingJobs.get(index);
                        index++;
                        JobUtils.cancelJob(jobScheduler, ((JobInfo) job).getId());
                    }
                }
                ((Number) AlertHelper.runQuery(workDatabase.w().database, false, true, new WorkQuery(10))).intValue();
                // Scheduling runs after cancelling, so the new jobs are not removed.
                GroupSelectionAdapter.schedule(runtime.configuration, workDatabase, runtime.schedulers);
                return success;
            default:
                TaskExecutor taskExecutor = runtime.database;
                taskExecutor.getClass();
                taskExecutor.execute(new AdapterFilter(taskExecutor, 8, runtime));
                return success;
        }
    }
}
