/*
 * End-to-end tests of how saved reminders are armed, fired and moved on. A reminder is saved
 * through the create screen or NotifyTestSupport.save, and its alarm is found in the shadow alarm
 * manager by reminder id. The stored next run is then rewritten with SQL so the receiver sees the
 * reminder as due (or, for advance alarms, still ahead). fire delivers the alarm and drains the
 * main looper. Each test then reads the posted notification, the stored status and the re-armed
 * alarm.
 */
package notify;

import static notify.NotifyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.database.Cursor;

import alarm.clock.calendar.reminder.pro.R;

import androidx.preference.PreferenceManager;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import create.Activity_Create;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /**
     * One minute in milliseconds; every offset below is a multiple of it.
     */
    private static final long MIN = 60_000L;

    /** A reminder saved on the create screen gets its alarm and its WorkManager backup; when due it is posted on its category's channel and armed for the next run. */
    @Test
    public void savedReminderIsArmedBackedUpNotifiedAndMovesToTheNextRun() throws Exception {
        // the manifest's start-up provider, which starts WorkManager as on a device; the host does not install providers itself
        Robolectric.setupContentProvider(InitializationProvider.class, "alarm.clock.calendar.reminder.pro.androidx-startup");
        // The screen is driven to resumed so its click listeners are attached before the clicks
        // below.
        Activity_Create screen = Robolectric.buildActivity(Activity_Create.class).setup().get();
        screen.titleInput.setText("Water the plants");
        screen.findViewById(R.id.txtViewRepeat).performClick();
        // Picks the option tagged "D" in the repeat dialog, so the saved reminder repeats rather
        // than running once.
        screen.repeatDialog.getWindow().getDecorView().findViewWithTag("D").performClick();
        screen.findViewById(R.id.fab_Save).performClick();

        // Taken after the save, so the later check that the next run moved more than 23 hours
        // ahead is measured from a point after saving.
        long now = System.currentTimeMillis();
        // The create screen does not hand back the reminder, so its id is looked up by title; this
        // relies on the title being unique in the table.
        Cursor row = ReminderStore.getInstance(app()).getReadableDatabase().rawQuery("SELECT cID FROM tREMINDER WHERE cTITLE=?", new String[]{"Water the plants"});
        assertTrue(row.moveToFirst());
        Reminder r = ReminderStore.getInstance(app()).getReminder(row.getInt(0));
        row.close();
        // With no advance time set, the alarm triggers exactly at the stored next run.
        assertEquals(r.nextRun, alarmOf(r.id).triggerAtTime);
        // The backup work is enqueued as unique work named by the reminder id in decimal.
        List<WorkInfo> backup = WorkManager.getInstance(app()).getWorkInfosForUniqueWork(String.valueOf(r.id)).get();
        assertEquals(WorkInfo.State.ENQUEUED, backup.get(0).getState());
        assertTrue(backup.get(0).getTags().contains(Bg_Worker.class.getName()));

        // Moving the next run a minute into the past makes the fired alarm count as due without
        // waiting.
        ReminderStore.getInstance(app()).getWritableDatabase().execSQL("UPDATE tREMINDER SET cNEXT_RUN=? WHERE cID=?", new Object[]{now - MIN, r.id});
        fire(r.id);

        Notification n = notificationOf(r.id);
        assertEquals("CHANNEL_10", n.getChannelId());
        assertEquals("Water the plants", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notif_Popup.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        Reminder next = ReminderStore.getInstance(app()).getReminder(r.id);
        assertEquals("A", next.status);
        // 23 * 60 * MIN is 23 hours, so the reminder has moved on to a later run instead of firing
        // again soon.
        assertTrue(next.nextRun > now + 23 * 60 * MIN);
        assertEquals(next.nextRun, alarmOf(r.id).triggerAtTime);
    }

    /** An advance time fires first while it is still ahead, then the alarm is armed for the run itself. */
    @Test
    public void advanceTimeFiresEarlyOnlyWhileStillAhead() throws Exception {
        long now = System.currentTimeMillis();
        // The run is 60 minutes away with a 15-minute advance, so the alarm is set for the run
        // minus the advance: now + 45 min.
        Reminder early = save("Meeting", "NA", "C1", now + 60 * MIN, 0, 15 * MIN);
        assertEquals(now + 45 * MIN, alarmOf(early.id).triggerAtTime);
        // A 120-minute advance would put the early alarm at now - 60 min, already past, so the
        // alarm is armed for the run itself at now + 60 min.
        Reminder late = save("Call", "NA", "C1", now + 60 * MIN, 0, 120 * MIN);
        assertEquals(now + 60 * MIN, alarmOf(late.id).triggerAtTime);

        // the advance alarm fires 15 minutes before the run: the reminder is due in 10 minutes
        ReminderStore.getInstance(app()).getWritableDatabase().execSQL("UPDATE tREMINDER SET cNEXT_RUN=? WHERE cID=?", new Object[]{now + 10 * MIN, early.id});
        fire(early.id);

        assertTrue(shadowOf(notificationOf(early.id).contentIntent).getSavedIntent().getBooleanExtra("bIS_ADVANCE_NOTIFY", false));
        assertEquals("A", ReminderStore.getInstance(app()).getReminder(early.id).status);
        // After the early alarm the run is 10 minutes away and the 15-minute advance is already
        // behind (now - 5 min), so the alarm is re-armed for the run itself.
        assertEquals(now + 10 * MIN, alarmOf(early.id).triggerAtTime);
    }

    /** A one-time reminder completes when it fires; a repeating one completes once its end date is passed. */
    @Test
    public void oneTimeAndEndedRemindersCompleteWhenTheyFire() throws Exception {
        long now = System.currentTimeMillis();
        Reminder once = save("Once", "NA", "NA", now + MIN, 0, 0);
        // A repeating reminder whose end date is only two minutes after its run, so it has no
        // later run left once it fires.
        Reminder ended = save("Ended", "D", "C3", now + MIN, now + 2 * MIN, 0);
        // No WHERE clause: every stored reminder, both ones saved above, becomes due a minute ago.
        ReminderStore.getInstance(app()).getWritableDatabase().execSQL("UPDATE tREMINDER SET cNEXT_RUN=?", new Object[]{now - MIN});

        fire(once.id);
        fire(ended.id);

        assertEquals("CHANNEL_10", notificationOf(once.id).getChannelId());
        // Category C3 posts on CHANNEL_40, while NA and C1 both use CHANNEL_10 in these tests.
        assertEquals("CHANNEL_40", notificationOf(ended.id).getChannelId());
        assertEquals("C_A", ReminderStore.getInstance(app()).getReminder(once.id).status);
        assertEquals("C_A", ReminderStore.getInstance(app()).getReminder(ended.id).status);
        // alarmOf ignores cancelled pending intents, so null means no live alarm remains for a
        // completed reminder.
        assertNull(alarmOf(once.id));
        assertNull(alarmOf(ended.id));
    }

    /** Hourly repeats stay silent in their category's quiet time, which may pass midnight; aggressive alerts keep ringing. */
    @Test
    public void quietTimeSilencesHourlyRepeatsAndAggressiveAlertsInsist() {
        // The default zone is JVM-wide, so it is saved here and restored in finally to keep it
        // from leaking into other tests.
        TimeZone zone = TimeZone.getDefault();
        // a zone in which it is now 23:30
        long utcMinute = System.currentTimeMillis() / MIN % 1440;
        // 1410 is 23:30 in minutes. Adding 2160 (1440 + 720) keeps the remainder's operand
        // positive, and subtracting 720 maps the offset into -720..719 minutes. Example: at 10:00
        // UTC (utcMinute 600), (1410 - 600 + 2160) % 1440 - 720 = -630, so UTC-10:30 and local
        // time is 23:30.
        TimeZone.setDefault(new SimpleTimeZone((int) (((1410 - utcMinute + 2160) % 1440 - 720) * MIN), "23:30"));
        try {
            // Ranges are written as "H:M-H:M". c1 covers 23:30; c2 (8-17) does not; c3 and the
            // default wrap past midnight and cover 23:30. c4 has equal bounds and, as asserted
            // below, silences the whole day. commit() writes synchronously, so the values are in
            // place before any alarm fires.
            PreferenceManager.getDefaultSharedPreferences(app()).edit()
                    .putString("K_quietTime_c1", "23:0-23:59").putString("K_quietTime_c2", "8:0-17:0")
                    .putString("K_quietTime_c3", "22:0-7:0").putString("K_quietTime_c4", "8:0-8:0").putString("K_quietTime_default", "22:0-7:0")
                    .putString("K_AggressiveNotify_c2", "2").commit();
            long now = System.currentTimeMillis();
            Reminder inside = save("Inside", "H", "C1", now + MIN, 0, 0);
            Reminder outside = save("Outside", "H", "C2", now + MIN, 0, 0);
            // A repeat type with a suffix after "H" is still silenced, as asserted below.
            Reminder midnight = save("Midnight", "H-123456", "C3", now + MIN, 0, 0);
            // Its NA category falls under the default 22:0-7:0 range, yet it still posts because
            // its repeat type is not hourly.
            Reminder daily = save("Daily", "D", "NA", now + MIN, 0, 0);
            Reminder fullDay = save("Full day", "H", "C4", now + MIN, 0, 0);
            ReminderStore.getInstance(app()).getWritableDatabase().execSQL("UPDATE tREMINDER SET cNEXT_RUN=?", new Object[]{now - MIN});
            for (Reminder r : new Reminder[]{inside, outside, midnight, daily, fullDay}) {
                fire(r.id);
            }

            assertNull(notificationOf(inside.id));
            assertNull(notificationOf(midnight.id));
            assertNull(notificationOf(fullDay.id));
            // A silenced reminder is still re-armed for a later run.
            assertTrue(alarmOf(inside.id).triggerAtTime > now);
            // The "2" aggressive setting for c2 makes the posted notification insistent, so it
            // keeps sounding.
            assertEquals(Notification.FLAG_INSISTENT, notificationOf(outside.id).flags & Notification.FLAG_INSISTENT);
            assertEquals(0, notificationOf(daily.id).flags & Notification.FLAG_INSISTENT);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
