/*
 * Handles the result of the Google sign-in activity and the completion of sign-out. After a
 * successful sign-in it resumes the action the activity had pending: 2 runs the reminder check
 * before backup, and 3 starts a Drive restore on a new single-thread executor. pendingAction is
 * then set to 1 and the login buttons refreshed, while a result other than RESULT_OK changes
 * nothing.
 */
package fenrerix;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import backup.Activity_Backup_GDrive;

import java.util.concurrent.Executors;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class GDriveSignInCallback implements ActivityResultCallback<ActivityResult>, OnCompleteListener {
    public final int mode;
    public final Activity_Backup_GDrive activity;

    public GDriveSignInCallback(Activity_Backup_GDrive activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Mode 1 and every other mode take the same steps.
        switch (mode) {
            case 1:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (activity.pendingAction == 2) activity.checkRemindersBeforeBackup();
                    else if (activity.pendingAction == 3)
                        Executors.newSingleThreadExecutor().execute(new GDriveBackupTask(activity, 2));
                    // Reset to 1 after any successful sign-in, even when nothing was pending.
                    activity.pendingAction = 1;
                    activity.updateLoginButtons();
                }
                break;
            default:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (activity.pendingAction == 2) activity.checkRemindersBeforeBackup();
                    else if (activity.pendingAction == 3)
                        Executors.newSingleThreadExecutor().execute(new GDriveBackupTask(activity, 2));
                    activity.pendingAction = 1;
                    activity.updateLoginButtons();
                }
                break;

        }
    }

    @Override
    public void onComplete(Task task) {
        // The task's result is not read, so the buttons are refreshed and the sign-out message is
        // shown on every completion.
        activity.updateLoginButtons();
        Toast.makeText(activity, activity.getString(R.string.msg_signout_success), Toast.LENGTH_LONG).show();
    }

}
