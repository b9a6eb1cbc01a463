/*
 * Checks that a boot-completed broadcast re-arms reminders from storage. An active reminder with a
 * 10-minute advance gets its description written by SQL, and a second reminder is dismissed. The
 * shadow alarm manager is cleared before the broadcast, so every alarm found afterwards was set by
 * the boot handling.
 */
package notify;

import static notify.NotifyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.dispatch.DataSource;
import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {

    /** After boot the alarms of the active reminders are set again, with their descriptions, not those of completed ones. */
    @Test
    public void bootReschedulesTheActiveReminders() {
        long now = System.currentTimeMillis();
        Reminder active = save("Active", "W", "C1", now + 3_600_000, 0, 600_000);
        // save stored an empty description, so "Bring the keys" can only reach the alarm intent if
        // the receiver reads the table.
        ReminderStore.getInstance(app()).getWritableDatabase().execSQL("UPDATE tREMINDER SET cDESC=? WHERE cID=?", new Object[]{"Bring the keys", active.id});
        Reminder done = save("Done", "NA", "NA", now + 7_200_000, 0, 0);
        new DataSource(app()).dismissReminder(done.id);
        // Drops the alarms set while saving, so alarms found below come only from the boot
        // broadcast.
        ShadowAlarmManager.reset();

        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Running the main looper delivers the broadcast.
        shadowOf(Looper.getMainLooper()).idle();

        // The run is 3_600_000 ms ahead minus the 600_000 ms advance, giving 3_000_000.
        assertEquals(now + 3_000_000, alarmOf(active.id).triggerAtTime);
        assertEquals("Bring the keys", shadowOf(alarmOf(active.id).operation).getSavedIntent().getStringExtra("bDESC"));
        assertNull(alarmOf(done.id));
    }
}
