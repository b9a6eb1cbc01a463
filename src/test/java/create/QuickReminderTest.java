/*
 * Starts each launcher shortcut activity against a fresh store and reads tREMINDER back. The fixed
 * shortcut takes its delay in minutes from the intent data, and the custom one takes it from a
 * delay button and OK. Both expect one row titled with the quick_reminder string and a screen that
 * finishes. The exact save time is unknown, so the next run is only checked to be at least the
 * delay past the time taken before launch.
 */
package create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import app.reminder.data.ReminderStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both launcher shortcuts save a one-time quick reminder. */
@RunWith(RobolectricTestRunner.class)
public class QuickReminderTest {

    @Before
    public void freshDatabase() {
        // Clears the store singleton so the query sees only this test's database.
        ReminderStore.instance = null;
    }

    private static Cursor reminders() {
        return ReminderStore.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT cTITLE, cNEXT_RUN, cREPEAT_TYPE FROM tREMINDER", null);
    }

    @Test
    public void fixedShortcutSavesAReminderInItsMinutes() {
        long before = System.currentTimeMillis();
        // the shortcut's data is the delay in minutes
        Intent shortcut = new Intent(Intent.ACTION_VIEW, Uri.parse("15"));
        Activity_Shortcuts screen = Robolectric.buildActivity(Activity_Shortcuts.class, shortcut).setup().get();
        Cursor row = reminders();
        assertTrue(row.moveToFirst());
        assertEquals(screen.getString(R.string.quick_reminder), row.getString(0));
        // 15 minutes is 15 × 60,000 = 900,000 ms; only the lower bound is checked.
        assertTrue(row.getLong(1) >= before + 15 * 60_000L);
        assertEquals("NA", row.getString(2));
        assertTrue(screen.isFinishing());
        row.close();
    }

    @Test
    public void customShortcutWithNoTitleSavesAQuickReminder() {
        long before = System.currentTimeMillis();
        Activity_Shortcuts_Custom screen = Robolectric.buildActivity(Activity_Shortcuts_Custom.class).setup().get();
        // The two hour button sets a delay of 120 minutes, 7,200,000 ms, checked below.
        screen.findViewById(R.id.button2Hour).performClick();
        screen.findViewById(R.id.buttonOK).performClick();
        Cursor row = reminders();
        assertTrue(row.moveToFirst());
        // an empty title falls back to the quick reminder text
        assertEquals(screen.getString(R.string.quick_reminder), row.getString(0));
        assertTrue(row.getLong(1) >= before + 120 * 60_000L);
        assertTrue(screen.isFinishing());
        row.close();
    }
}
