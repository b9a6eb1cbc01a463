/*
 * Drives the weekly summary alarm: scheduleNextAlarm finds the next enabled weekday time after now
 * and registers one AlarmManager alarm clock that broadcasts back to this receiver. When it fires,
 * onReceive posts the summary notification only if DataSource reports reminders for today, then
 * reschedules from the stored summary rows, so each firing arms the next. cancelAlarm and the
 * scheduling code build the same broadcast PendingIntent with request code 99999, and that number
 * is also the notification id and the bID extra read by Notif_Popup_Summary.
 */
package summary;

import alarm.clock.calendar.reminder.pro.R;

import alarm.notify.NotificationChannelSetup;

import app.dispatch.DataSource;

import notify.AlarmAction_Receiver;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import androidx.preference.PreferenceManager;

import app.reminder.data.ReminderRef;

import java.util.ArrayList;
import java.util.Calendar;

public class Alarm_Receiver_Summary extends BroadcastReceiver {

    /**
     * Cancels the pending alarm and removes any summary notification. Matching relies on the
     * intent targeting this class with request code 99999, the same as in scheduleNextAlarm;
     * FLAG_UPDATE_CURRENT returns an existing PendingIntent or makes one, so the cancel call has
     * something to act on either way.
     */
    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, Alarm_Receiver_Summary.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 99999,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
        // Also cancel any existing notification
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(99999);
    }

    /**
     * Each dayTimes entry holds a weekday number and either "0" or "hour:minute". If no entry is
     * enabled, nothing is scheduled, and any earlier alarm stays unless cancelAlarm ran first.
     */
    public static void scheduleNextAlarm(Context context, ArrayList<ReminderRef> dayTimes) {
        // Find the next upcoming alarm across all 7 days, skipping disabled days
        Calendar calendarNextAlarm = Calendar.getInstance();
        // The cutoff is the current minute plus 30 seconds, while candidates use second 0, so a
        // time in the current minute never counts as upcoming. At 08:15:10 the cutoff is 08:15:30,
        // a saved 08:15 today gives 08:15:00 and is skipped, and 08:16 would be chosen. The same
        // rule stops a firing alarm from picking its own minute again.
        calendarNextAlarm.set(Calendar.SECOND, 30);
        calendarNextAlarm.set(Calendar.MILLISECOND, 0);
        final long current_milles = calendarNextAlarm.getTimeInMillis() ;
        calendarNextAlarm.set(Calendar.SECOND, 0);
        long alarm_TimeInMillis=0;

        // Eight passes so that today's weekday is checked again one week ahead
        for (int i = 0; i < 8; i++) {
            // Within a pass, only entries for the calendar's current weekday are tried, and the
            // first one later than the cutoff wins; hour and minute are rewritten before each
            // comparison, so values left from earlier passes don't matter.
            for (ReminderRef dayTime : dayTimes) {
                if (dayTime.time.equals("0")) continue;
                if (dayTime.weekDay == calendarNextAlarm.get(Calendar.DAY_OF_WEEK)) {
                    int hour = Integer.parseInt(dayTime.time.split(":")[0]);
                    int minute = Integer.parseInt(dayTime.time.split(":")[1]);
                    calendarNextAlarm.set(Calendar.HOUR_OF_DAY, hour);
                    calendarNextAlarm.set(Calendar.MINUTE, minute);
                    if(calendarNextAlarm.getTimeInMillis() > current_milles){
                        alarm_TimeInMillis = calendarNextAlarm.getTimeInMillis() ;
                        break;
                    }
                }
            }
            if (alarm_TimeInMillis > 0) break;
            // Moving by one date keeps the hour and minute already set, which the next pass
            // overwrites anyway; pass 0 is today and pass 7 is the same weekday one week later.
            calendarNextAlarm.add(Calendar.DATE, 1);
        }

        if (alarm_TimeInMillis > 0) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, Alarm_Receiver_Summary.class);
            // FLAG_CANCEL_CURRENT drops any matching PendingIntent before creating the new one;
            // the same PendingIntent serves as both the alarm's show intent and its operation.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 99999,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(
                    alarm_TimeInMillis, pendingIntent), pendingIntent);
        }
    }

    /**
     * Posts the summary notification (id 99999, channel CHANNEL_60); a tap or the full-screen
     * intent opens Notif_Popup_Summary, the action dismisses it.
     */
    public static void showSummaryNotification(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String title = context.getString(R.string.summary_reminder);
        Intent popupIntent = new Intent(context, Notif_Popup_Summary.class);
        popupIntent.putExtra("bNotificationTitle", title);
        popupIntent.putExtra("bID", 99999);
        popupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 99999, popupIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent dismissIntent = new Intent(context, AlarmAction_Receiver.class).setAction("_DISMISS").putExtra("bID", 99999);
        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(context, 99999, dismissIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Action dismissAction = new Notification.Action.Builder(null,
                context.getString(R.string.btn_dismiss), dismissPendingIntent).build();
        NotificationChannelSetup channelSetup = new NotificationChannelSetup(context,
                preferences.getString("K_CategoryName_default", context.getString(R.string.default_catName_na)),
                preferences.getString("K_CategoryName_c1", context.getString(R.string.default_catName_1)),
                preferences.getString("K_CategoryName_c2", context.getString(R.string.default_catName_2)),
                preferences.getString("K_CategoryName_c3", context.getString(R.string.default_catName_3)),
                preferences.getString("K_CategoryName_c4", context.getString(R.string.default_catName_4)));
        Notification.Builder builder = channelSetup.buildNotification("CHANNEL_60", title,
                context.getString(R.string.summary_reminders_today), contentIntent,
                preferences.getString("K_popupNotificationV2_SR", ""), dismissAction, null);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(99999, builder.build());
    }

    /**
     * Called when the alarm fires; it posts the summary notification if needed and arms the
     * following alarm.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // goAsync keeps the broadcast open until finish is called in the outer finally, which runs
        // even if the database work throws.
        final PendingResult pendingResult = goAsync();
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock WL = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "::Wakes CPU");
            // The wake lock has a 6 second timeout, so it lapses on its own if release is never
            // reached.
            WL.acquire(6000);
            DataSource summaryData = new DataSource(context);
            try {
                boolean has_Summary_Reminder = summaryData.hasRemindersToday();

                // The notification and the RESULT_OK code are produced only when there are
                // reminders for today; rescheduling below happens either way, which keeps the
                // weekly chain going.
                if (has_Summary_Reminder) {
                    showSummaryNotification(context);
                    pendingResult.setResultCode(Activity.RESULT_OK);
                }

                scheduleNextAlarm(
                        context,
                        summaryData.loadSummaryReminders()
                );

            } finally {
                if (WL.isHeld()) WL.release(); // release wake lock
            }
        } finally {
            pendingResult.finish();
        }
    }
}
