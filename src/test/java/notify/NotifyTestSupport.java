package notify;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.dispatch.DataSource;
import app.reminder.data.Reminder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Reminders saved the way the app saves them, and what the alarm manager and notifications hold. */
final class NotifyTestSupport {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Saved through DataSource as the app saves; the run at nextRun is also the first run, and
     * callers read r.id afterwards.
     */
    static Reminder save(String title, String repeatType, String category, long nextRun, long endDate, long advanceRun) {
        Reminder r = new Reminder();
        r.title = title;
        r.description = "";
        r.repeatType = repeatType;
        r.repeatFreq = 1;
        r.repeatDesc = "";
        r.advanceRunDesc = "";
        r.category = category;
        r.firstRun = nextRun;
        r.nextRun = nextRun;
        r.endDate = endDate;
        r.advanceRun = advanceRun;
        new DataSource(app()).saveReminder(r);
        return r;
    }

    /** The pending alarm of a reminder (its request code is the reminder id), or null. */
    static ShadowAlarmManager.ScheduledAlarm alarmOf(int id) {
        ShadowAlarmManager.ScheduledAlarm found = null;
        // The last live match wins, so a re-armed alarm replaces earlier ones; cancelled alarms
        // are skipped.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == id && !shadowOf(a.operation).isCanceled()) {
                found = a;
            }
        }
        return found;
    }

    /** Fires the reminder's alarm as the alarm manager does. */
    static void fire(int id) {
        shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarmOf(id));
        // Lets the receiver run and post before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Notification notificationOf(int id) {
        // Notifications are posted under the reminder id.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }
}
