/*
 * Checks the daily summary with Robolectric's alarm, notification and activity shadows. One test
 * picks 10:00 for Monday in Activity_Create_Summary and saves. It expects seven weekday rows from
 * DataSource and a next alarm clock on a Monday at hour 10. The other test sends the
 * Alarm_Receiver_Summary broadcast twice. With no reminders, notification 99999 is absent. After
 * one active reminder due later today is inserted, that notification is posted, and its content
 * intent opens Notif_Popup_Summary listing that reminder.
 */
package summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import alarm.clock.calendar.reminder.pro.R;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DataSource;
import app.reminder.data.ReminderRef;
import app.reminder.data.ReminderStore;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A weekday time is stored and armed; the summary posts only on a day with reminders and lists them. */
@RunWith(RobolectricTestRunner.class)
public class DailySummaryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        // The store is a static singleton; each test's application gets its own database.
        ReminderStore.instance = null;
    }

    @Test
    public void weekdayTimeIsStoredAndTheSummaryAlarmSet() {
        Activity_Create_Summary screen = Robolectric.buildActivity(Activity_Create_Summary.class).setup().get();
        // Monday's row opens the material picker at 10:00; OK sets that time.
        ((android.view.View) screen.findViewById(R.id.txtViewMondayTime).getParent()).performClick();
        // The picker is shown through a fragment transaction. Idling commits it so
        // findFragmentByTag("") can find it.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialTimePicker picker = (MaterialTimePicker) screen.getSupportFragmentManager().findFragmentByTag("");
        picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        // Idles again so any work posted by the OK click has run before the save button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.fab_Summary_Save).performClick();

        ArrayList<ReminderRef> stored = new DataSource(app).loadSummaryReminders();
        // One row per weekday, seven in all. An unpicked day stores "0", and 10:00 is stored
        // without padding as "10:0".
        assertEquals(7, stored.size());
        for (ReminderRef day : stored) {
            assertEquals(day.weekDay == Calendar.MONDAY ? "10:0" : "0", day.time);
        }
        // getNextAlarmClock is non-null only for an alarm set through setAlarmClock. Its trigger
        // time must fall on a Monday at hour 10.
        AlarmManager.AlarmClockInfo next = ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextAlarmClock();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.getTriggerTime());
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void summaryPostsOnlyWithRemindersTodayAndListsThem() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.sendBroadcast(new Intent(app, Alarm_Receiver_Summary.class));
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty store, the receiver posts nothing under id 99999.
        assertNull(shadowOf(nm).getNotification(99999));

        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DATE, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        ContentValues row = new ContentValues();
        row.put("cTITLE", "Call Ann");
        // The midpoint between one minute from now and the next midnight falls later today. At
        // 20:00, (20:01 + 24:00) / 2 is about 22:00:30, so the reminder counts as today's.
        row.put("cNEXT_RUN", (System.currentTimeMillis() + 60000 + midnight.getTimeInMillis()) / 2);
        row.put("cCATEGORY", "NA");
        row.put("cSTATUS", "A");
        ReminderStore.getInstance(app).getWritableDatabase().insert("tREMINDER", null, row);

        app.sendBroadcast(new Intent(app, Alarm_Receiver_Summary.class));
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = shadowOf(nm).getNotification(99999);
        assertNotNull(posted);

        // getSavedIntent returns the intent wrapped in the notification's PendingIntent, and that
        // intent starts the popup.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        // The popup is meant for the lock screen; there it asks to dismiss the keyguard.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        Notif_Popup_Summary popup = Robolectric.buildActivity(Notif_Popup_Summary.class, open).setup().get();
        RecyclerView list = popup.findViewById(R.id.recycler_list);
        // RecyclerView creates child views only after measure and layout. Without these calls,
        // getChildAt(0) would be null even though the adapter holds one item.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Call Ann", ((TextView) list.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
    }
}
