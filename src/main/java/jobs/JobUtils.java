package jobs;

import android.app.job.JobScheduler;
import android.content.Context;

import java.util.ArrayList;

/**
 * Lists and cancels the jobs an app has with the platform job scheduler.
 */
public final class JobUtils {
    public static final String TAG = "SystemJobScheduler";

    /**
     * Returns a new ArrayList that holds the scheduler's pending jobs.
     */
    public static ArrayList getPendingJobs(Context context, JobScheduler scheduler) {
        return new ArrayList(scheduler.getAllPendingJobs());
    }

    public static void cancelJob(JobScheduler scheduler, int id) {
        scheduler.cancel(id);
    }
}
