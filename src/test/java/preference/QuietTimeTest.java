/*
 * Builds Activity_QuietTime for one quiet-time key and checks the "start-end" string it saves. A
 * stored c1 range is shown through the activity's timeFormatter. The end time is changed in
 * QuietTimeDialogFragment's spinner TimePicker. Save stores hours and minutes without padding and
 * finishes the activity. Saving the _all screen unchanged writes its range to default and c1 to
 * c4, and reset stores "-".
 */
package preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.preference.PreferenceManager;

import alarm.clock.calendar.reminder.pro.R;
import app.settings.QuietTimeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The quiet-time editor saves "H:M-H:M" under its key; "all" writes every key; reset is "-". */
@RunWith(RobolectricTestRunner.class)
public class QuietTimeTest {

    /**
     * setup() runs the lifecycle, so the EXTRA_KEY value has been read and the time views filled
     * before any view is touched.
     */
    private static Activity_QuietTime open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_QuietTime.class)
                .putExtra(Activity_QuietTime.EXTRA_KEY, key);
        return Robolectric.buildActivity(Activity_QuietTime.class, intent).setup().get();
    }

    @Test
    public void pickedRangeIsSavedAndAllCopiesToEveryKey() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // the spinner picker of time-picker mode 2
        prefs.edit().putString("key_timePickerMode", "2").putString("K_quietTime_c1", "21:30-6:45").commit();
        Activity_QuietTime a = open("K_quietTime_c1");
        assertEquals(a.timeFormatter.formatTime(21, 30), ((TextView) a.findViewById(R.id.txtQuietStart)).getText().toString());

        a.findViewById(R.id.llQuietEnd).performClick();
        // The dialog is shown through a fragment transaction. Idling the main looper commits it,
        // so it is the first entry in getFragments().
        ShadowLooper.idleMainLooper();
        QuietTimeDialogFragment dialog = (QuietTimeDialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        TimePicker picker = dialog.getDialog().findViewById(R.id.myTimePicker2);
        picker.setHour(7);
        picker.setMinute(5);
        dialog.getDialog().findViewById(R.id.dialogButtonOk).performClick();
        assertEquals(a.timeFormatter.formatTime(7, 5), ((TextView) a.findViewById(R.id.txtQuietEnd)).getText().toString());
        a.findViewById(R.id.btnQuietSave).performClick();
        // Minutes are not zero-padded: 7:05 is saved as "7:5", giving "21:30-7:5".
        assertEquals("21:30-7:5", prefs.getString("K_quietTime_c1", null));
        assertTrue(a.isFinishing());

        // Saved without any picking, the all screen writes "22:0-7:0" to default and c1 to c4.
        // This replaces the "21:30-7:5" just stored for c1.
        Activity_QuietTime all = open("K_quietTime_all");
        all.findViewById(R.id.btnQuietSave).performClick();
        for (String k : new String[]{"default", "c1", "c2", "c3", "c4"}) {
            assertEquals("22:0-7:0", prefs.getString("K_quietTime_" + k, null));
        }

        // Reset stores the single "-" rather than removing the key, so getString returns "-" and
        // not null.
        open("K_quietTime_c3").findViewById(R.id.btnQuietReset).performClick();
        assertEquals("-", prefs.getString("K_quietTime_c3", null));
    }
}
