/*
 * Runs as the delayed backup for one reminder. It reads the id and texts from its input data, gets
 * the reminder's flags from DataSource, and shows the notification only when the reminder is found
 * and overdue. For repeat type NA, it first cancels the matching alarm-clock PendingIntent, so a
 * still-pending alarm for that id does not also fire. Both branches return success, so a normal
 * return never asks WorkManager to retry.
 */
package notify;

import androidx.work.Data;
import app.dispatch.DataSource;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.internal.auth.NotificationHelper;

import app.reminder.data.ReminderFlags;

public class Bg_Worker extends Worker {

    public Bg_Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        Data data = getInputData();
        // a missing or non-integer id falls back to 0
        // A Long or other numeric type also falls back to 0, not only a missing value.
        int reminderId = data.getInt("bID", 0);
        DataSource dataSource = new DataSource(getApplicationContext());

        ReminderFlags reminder = dataSource.evaluateReminder(reminderId);
		if (reminder.found && reminder.overdue) {
			String remTitle, remDesc, remRptType, remCategory;
			boolean advancePending = reminder.advancePending;
			remTitle = data.getString("bTITLE");
			remDesc = data.getString("bDESC");
			remRptType = data.getString("bRPT_TYPE");
			remCategory = data.getString("bCATEGORY");

			// cancel original alarm for non repeating reminders
			if ("NA".equals(remRptType)) {
				AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
				Intent alarmIntent = new Intent(getApplicationContext(), Alarm_Receiver.class);
				// Request code reminderId and a bare Alarm_Receiver intent match the PendingIntent
				// from scheduleReminder, because extras are not part of PendingIntent matching.
				PendingIntent alarmPending = PendingIntent.getBroadcast(getApplicationContext(), reminderId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				alarmManager.cancel(alarmPending);
			}

			NotificationHelper.showNotification(getApplicationContext(), reminderId, remTitle, remDesc, remRptType, remCategory, advancePending);
		}

		return Result.success();
    }

}
