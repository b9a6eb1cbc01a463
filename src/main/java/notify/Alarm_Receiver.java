/*
 * Schedules, fires and cancels reminder alarms. scheduleReminder and scheduleActiveReminders
 * register alarm-clock broadcasts to this receiver; each uses the reminder id as the PendingIntent
 * request code and carries the reminder's text in extras. onReceive checks the reminder's stored
 * flags before showing the notification. scheduleReminder also queues a Bg_Worker job, named and
 * tagged with the id, as a later backup. cancelAlarm and cancelAlarms remove that job along with
 * the alarm and notification. Schedule and cancel calls must use the same id so their
 * PendingIntents match.
 */
package notify;

import androidx.work.Data;
import app.dispatch.DataSource;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.PowerManager;

import com.google.android.gms.internal.auth.NotificationHelper;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderFlags;
import app.reminder.data.ReminderStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Alarm_Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, context.getPackageName() + ":WakeLock");
        // The 7000 ms timeout lets the lock go by itself even if the work below hangs.
        wakelock.acquire(7000);
        try {
            DataSource dataSource = new DataSource(context);
            Bundle bundle = intent.getExtras();
            // A missing bID reads as 0.
            int reminderId = bundle.getInt("bID");

            // found, missed and advancePending are read from the flags DataSource returns for this
            // id.
            ReminderFlags reminder = dataSource.evaluateReminder(reminderId);
            // A normal-operation alarm always notifies an enabled reminder; any other operation
            // notifies only when missed is false.
            if (reminder.found && (("oNORMAL".equals(bundle.getString("bOperation"))) || (!reminder.missed))) {
                NotificationHelper.showNotification(
                        context,
                        reminderId,
                        bundle.getString("bTITLE"),
                        bundle.getString("bDESC"),
                        bundle.getString("bRPT_TYPE"),
                        bundle.getString("bCATEGORY"),
                        reminder.advancePending);
                // RESULT_OK is set only when a notification was shown; otherwise the result code
                // stays as it was.
                setResultCode(Activity.RESULT_OK);
            }
        } finally {
            // isHeld guards the release, because the 7 s timeout may already have let the lock go.
            if (wakelock.isHeld()) {
                wakelock.release();
            }
        }
    }

    /**
     * Sets one alarm clock for the reminder under request code reminderId, replacing any earlier
     * one. It then enqueues a Bg_Worker backup 45 s after the trigger time. Any failure in the
     * backup step is swallowed, and the alarm stays set.
     */
    public static void scheduleReminder(Context context, Reminder reminder, int reminderId) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, Alarm_Receiver.class);
        alarmIntent.putExtra("bID", reminderId);
        alarmIntent.putExtra("bTITLE", reminder.title);
        alarmIntent.putExtra("bDESC", reminder.description);
        alarmIntent.putExtra("bRPT_TYPE", reminder.repeatType);
        alarmIntent.putExtra("bCATEGORY", reminder.category);
        alarmIntent.putExtra("bOperation", "oNORMAL");

        // Times are in milliseconds. Example: nextRun is 10:00 and advanceRun is 15 min, which
        // gives 9:45. If it is already 9:50, 9:45 has passed, so the alarm is set for 10:00. If
        // advanceRun is 0 or negative, nextRun is used as is.
        long triggerTime = reminder.nextRun;
        if (reminder.advanceRun > 0) {
            triggerTime = reminder.nextRun - reminder.advanceRun;
            if (triggerTime < Calendar.getInstance().getTimeInMillis()) {
                triggerTime = reminder.nextRun;
            }
        }

        // FLAG_CANCEL_CURRENT drops any existing PendingIntent with this request code, so the new
        // extras are the ones delivered.
        PendingIntent alarmPending = PendingIntent.getBroadcast(context, reminderId, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(triggerTime, alarmPending);
        alarmManager.setAlarmClock(alarmClockInfo, alarmPending);

        // backup delivery through WorkManager, 45 s after the alarm time
        try {
            // Example: a trigger 60,000 ms from now gives a delay of 105,000 ms.
            long initialDelay = triggerTime - Calendar.getInstance().getTimeInMillis() + 45_000;
            WorkManager workManager = WorkManager.getInstance(context);

            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bID", reminderId);
            data.put("bTITLE", reminder.title);
            data.put("bDESC", reminder.description);
            data.put("bRPT_TYPE", reminder.repeatType);
            data.put("bCATEGORY", reminder.category);
            Data inputData = new Data.Builder().putAll(data).build();

            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(Bg_Worker.class);
            builder.setInitialDelay(initialDelay, TimeUnit.MILLISECONDS);
            // The delay is checked only after it is set, but before build. A delay that would
            // overflow once added to the current time throws here. The catch below then swallows
            // it, and no backup is queued.
            long maxDelay = Long.MAX_VALUE - System.currentTimeMillis();
            if (maxDelay <= initialDelay) {
                throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
            }
            builder.setInputData(inputData);
            // Tag and unique name are both the decimal id; reminder 42 uses "42". cancelAlarm and
            // cancelAlarms find the work through this tag.
            builder.addTag(String.valueOf(reminderId));

            OneTimeWorkRequest workRequest = builder.build();
            String uniqueName = String.valueOf(reminderId);

            // REPLACE means scheduling the same id again discards that id's earlier pending
            // backup.
            ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.REPLACE;
            List workRequests = Collections.singletonList(workRequest);
            if (workRequests.isEmpty()) {
                throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
            }
            workManager.enqueueUniqueWork(uniqueName, existingWorkPolicy, workRequests);
        } catch (Exception e) {
        }

    }

    /**
     * The bare intent carries no extras, yet it still matches the scheduled PendingIntent:
     * PendingIntent matching ignores extras, so the same component and request code are enough.
     * This also clears the shown notification and the WorkManager backup.
     */
    public static void cancelAlarm(Context context, int reminderId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, Alarm_Receiver.class);
        PendingIntent alarmPending = PendingIntent.getBroadcast(context, reminderId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        alarmManager.cancel(alarmPending);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(reminderId);

        // cancel the matching WorkManager backup by tag
        try {
            WorkManager workManager = WorkManager.getInstance(context);
            String tag = String.valueOf(reminderId);
            workManager.cancelAllWorkByTag(tag);
        } catch (Exception e) {
        }
    }

    /**
     * Does the same as cancelAlarm for each id in the list. One intent is reused for all of them,
     * since only the request code differs. An empty list does nothing.
     */
    public static void cancelAlarms(Context context, ArrayList<Integer> idList) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent alarmIntent = new Intent(context, Alarm_Receiver.class);

        for (Integer reminderId : idList) {
            PendingIntent alarmPending = PendingIntent.getBroadcast(context, reminderId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(alarmPending);
            notificationManager.cancel(reminderId);
        }

        // cancel the matching WorkManager backups by tag
        try {
            WorkManager workManager = WorkManager.getInstance(context);
            for (Integer reminderId : idList) {
                String tag = String.valueOf(reminderId);
                workManager.cancelAllWorkByTag(tag);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Re-registers alarm clocks for every reminder with status A, passing operation through to
     * onReceive. Unlike scheduleReminder, it enqueues no WorkManager backup.
     */
    public static void scheduleActiveReminders(Context context, String operation) {

        HashMap<String, Integer> reminderCount = new HashMap<>();
        HashMap<String, String> reminderDone = new HashMap<>();

        SQLiteOpenHelper database = ReminderStore.getInstance(context);

        Calendar fromDate = Calendar.getInstance();
        SimpleDateFormat sdf_MMMM_yyyy = new SimpleDateFormat("MMMM yyyy");
        SimpleDateFormat sdf_dd = new SimpleDateFormat("dd");
        SimpleDateFormat sdf_ddd = new SimpleDateFormat("EEE");

        // get active reminders
        ArrayList<Reminder> reminders = new ArrayList<>();
        // Only rows with status A are read.
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM tREMINDER WHERE cSTATUS ='A'", null);
        int idIndex = cursor.getColumnIndex("cID");
        int titleIndex = cursor.getColumnIndex("cTITLE");
        int descIndex = cursor.getColumnIndex("cDESC");
        int nextRunIndex = cursor.getColumnIndex("cNEXT_RUN");
        int endDateIndex = cursor.getColumnIndex("cEND_DATE");
        int advanceRunIndex = cursor.getColumnIndex("cADVANCE_RUN");
        int repeatTypeIndex = cursor.getColumnIndex("cREPEAT_TYPE");
        int categoryIndex = cursor.getColumnIndex("cCATEGORY");
        if (cursor.moveToFirst()) {
            do {
                Reminder reminder = new Reminder();
                // A null or non-numeric cID throws here. That happens outside any try block, so
                // the method ends before any alarm is set.
                reminder.id = Integer.parseInt(cursor.getString(idIndex));
                reminder.title = cursor.getString(titleIndex);
                reminder.description = cursor.getString(descIndex);
                reminder.nextRun = cursor.getLong(nextRunIndex);
                reminder.endDate = cursor.getLong(endDateIndex);
                reminder.advanceRun = cursor.getLong(advanceRunIndex);
                reminder.repeatType = cursor.getString(repeatTypeIndex);
                reminder.category = cursor.getString(categoryIndex);
                reminders.add(reminder);
            } while (cursor.moveToNext());
        }
        cursor.close();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Each reminder has its own try block, so a failure skips only that reminder.
        for (final Reminder reminder : reminders) {

            try {
                Intent alarmIntent = new Intent(context, Alarm_Receiver.class);
                alarmIntent.putExtra("bID", reminder.id);
                alarmIntent.putExtra("bTITLE", reminder.title);
                alarmIntent.putExtra("bDESC", reminder.description);
                alarmIntent.putExtra("bRPT_TYPE", reminder.repeatType);
                alarmIntent.putExtra("bCATEGORY", reminder.category);
                alarmIntent.putExtra("bOperation", operation);

                // The trigger time is worked out as in scheduleReminder: the advance time, unless
                // it has already passed.
                long triggerTime = reminder.nextRun;
                if (reminder.advanceRun > 0) {
                    triggerTime = reminder.nextRun - reminder.advanceRun;
                    if (triggerTime < Calendar.getInstance().getTimeInMillis()) {
                        triggerTime = reminder.nextRun;
                    }
                }

                PendingIntent alarmPending = PendingIntent.getBroadcast(context, reminder.id, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(triggerTime, alarmPending);
                alarmManager.setAlarmClock(alarmClockInfo, alarmPending);

            } catch (Exception e) {
            }

        }


    }


}
