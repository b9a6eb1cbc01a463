package jobs;

import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

/**
 * The job scheduler that holds WorkManager's jobs: from API 34 its own namespace of the platform's.
 */
public final class JobSchedulerHelper {
    public static JobScheduler getScheduler(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // From API 34 WorkManager's jobs sit in their own namespace, apart from the app's other
        // jobs; before that the default scheduler is used.
        return Build.VERSION.SDK_INT >= 34 ? scheduler.forNamespace("androidx.work.systemjobscheduler") : scheduler;
    }
}
