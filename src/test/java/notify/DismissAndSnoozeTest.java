/*
 * Fires a one-time reminder and drives what its notification offers. actions[0] sends the dismiss
 * intent, and actions[1] holds the intent that opens Notify_Snooze. Notify_Snooze_Custom is opened
 * with the id taken from the content intent. A snooze shows up as a new active reminder titled
 * "[Snooze] " plus the original title, and snoozeCopy finds it.
 */
package notify;

import static notify.NotifyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.TimePicker;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DismissAndSnoozeTest {

    /**
     * Saves a C1 one-time reminder, makes it overdue by a minute and fires it, so the returned
     * notification is the one posted for a due run.
     */
    private static Notification firedOneTime(String title) {
        long now = System.currentTimeMillis();
        Reminder r = save(title, "NA", "C1", now + 60_000, 0, 0);
        ReminderStore.getInstance(app()).getWritableDatabase().execSQL("UPDATE tREMINDER SET cNEXT_RUN=? WHERE cID=?", new Object[]{now - 60_000, r.id});
        fire(r.id);
        return notificationOf(r.id);
    }

    /**
     * Scans the list returned for the empty category argument and returns null when no snooze copy
     * exists; the custom test relies on that null to show a refused time saved nothing.
     */
    private static Reminder snoozeCopy(String title) {
        for (Object o : ReminderStore.getInstance(app()).getActiveRemindersByCategory("")) {
            if (((Reminder) o).title.equals("[Snooze] " + title)) {
                return (Reminder) o;
            }
        }
        return null;
    }

    /** The notification's dismiss action removes the notification of the completed reminder. */
    @Test
    public void dismissActionClearsTheNotification() throws Exception {
        Notification n = firedOneTime("Pay rent");
        // getIntExtra falls back to 0 if the action intent carries no "bID".
        int id = shadowOf(n.actions[0].actionIntent).getSavedIntent().getIntExtra("bID", 0);

        // PendingIntent.send can throw CanceledException, which is why the test declares throws
        // Exception.
        n.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(notificationOf(id));
        assertEquals("C_A", ReminderStore.getInstance(app()).getReminder(id).status);
    }

    /** The snooze action's screen saves a one-time copy at the chosen preset and arms it. */
    @Test
    public void snoozeScreenReschedulesAtThePreset() {
        Notification n = firedOneTime("Stretch");
        Intent snooze = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        Notify_Snooze screen = Robolectric.buildActivity(Notify_Snooze.class, snooze).setup().get();

        screen.findViewById(alarm.clock.calendar.reminder.pro.R.id.button15Min).performClick();
        // Taken just before the save click; the 5-second tolerance below covers the time between
        // this reading and the save.
        long before = System.currentTimeMillis();
        screen.findViewById(alarm.clock.calendar.reminder.pro.R.id.buttonSnooze).performClick();

        Reminder copy = snoozeCopy("Stretch");
        assertEquals("NA", copy.repeatType);
        // The expected run is before + 900_000 ms, the 15-minute preset.
        assertTrue(Math.abs(copy.nextRun - (before + 15 * 60_000)) < 5_000);
        assertEquals(copy.nextRun, alarmOf(copy.id).triggerAtTime);
        // Snoozing also removes the original reminder's notification.
        assertNull(notificationOf(snooze.getIntExtra("bID", 0)));
        assertTrue(screen.isFinishing());
    }

    /** Custom snooze: a day and a time snooze the reminder there; a past time is refused with a message. */
    @Test
    public void customSnoozeReschedulesOnTheChosenDayAndRefusesThePast() {
        Notification n = firedOneTime("Dentist");
        Intent custom = new Intent(app(), Notify_Snooze_Custom.class).putExtra("bID", shadowOf(n.contentIntent).getSavedIntent().getIntExtra("bID", 0));
        Notify_Snooze_Custom screen = Robolectric.buildActivity(Notify_Snooze_Custom.class, custom).setup().get();

        // 00:00 on day1Button's day lies in the past, so the screen shows a dialog and no copy is
        // saved.
        screen.day1Button.performClick();
        screen.timePicker.setHour(0);
        screen.timePicker.setMinute(0);
        screen.findViewById(alarm.clock.calendar.reminder.pro.R.id.buttonSnooze).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(snoozeCopy("Dentist"));

        screen.day3Button.performClick();
        screen.timePicker.setHour(15);
        screen.timePicker.setMinute(30);
        screen.findViewById(alarm.clock.calendar.reminder.pro.R.id.buttonSnooze).performClick();

        // day3Button is checked against today + 2 days at 15:30:00.000 in the default zone; exact
        // equality requires seconds and milliseconds to be zero.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, 2);
        expected.set(Calendar.HOUR_OF_DAY, 15);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        Reminder copy = snoozeCopy("Dentist");
        assertEquals(expected.getTimeInMillis(), copy.nextRun);
        assertEquals(copy.nextRun, alarmOf(copy.id).triggerAtTime);
    }
}
