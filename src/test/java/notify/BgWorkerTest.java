/*
 * Calls Bg_Worker.doWork directly on the test thread. The worker gets input data holding the
 * reminder's fields under the keys it reads. The test checks that the worker posts a reminder
 * whose alarm never fired, and posts nothing on a second run once the reminder is completed.
 */
package notify;

import static notify.NotifyTestSupport.*;
import static org.junit.Assert.*;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BgWorkerTest {

    private static Bg_Worker worker(Reminder r) {
        Data input = new Data.Builder().putInt("bID", r.id).putString("bTITLE", r.title).putString("bDESC", r.description)
                .putString("bRPT_TYPE", r.repeatType).putString("bCATEGORY", r.category).build();
        // Runnable::run as the executor runs any background task inline on the calling thread; the
        // remaining arguments are left empty or null.
        return new Bg_Worker(app(), new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null));
    }

    /** The backup worker posts a reminder whose alarm did not fire, and nothing once it is done. */
    @Test
    public void workerNotifiesAMissedReminderAndNothingOnceDone() {
        Reminder r = save("Take pills", "NA", "C4", System.currentTimeMillis() + 60_000, 0, 0);
        // A past next run makes the worker treat the reminder as missed, as if its alarm had never
        // fired.
        ReminderStore.getInstance(app()).getWritableDatabase().execSQL("UPDATE tREMINDER SET cNEXT_RUN=?", new Object[]{System.currentTimeMillis() - 60_000});

        assertEquals(ListenableWorker.Result.success(), worker(r).doWork());
        // Category C4 posts on CHANNEL_50.
        assertEquals("CHANNEL_50", notificationOf(r.id).getChannelId());
        assertEquals("C_A", ReminderStore.getInstance(app()).getReminder(r.id).status);
        // A one-time reminder completed by the worker is left with no live alarm.
        assertNull(alarmOf(r.id));

        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The earlier notification was cancelled first, so a null result here shows that this
        // second run posted nothing.
        assertEquals(ListenableWorker.Result.success(), worker(r).doWork());
        assertNull(notificationOf(r.id));
    }
}
