/*
 * Opens each settings sub-screen of Activity_Preference_Sub under Robolectric and checks what its
 * rows write to the default SharedPreferences. The helper open() passes a screen's key string as
 * the bSCREEN extra and returns the fragment in content_wrapper. The helper prefs() reads the
 * store those rows write to. The tests check that every listed screen builds, that snooze lengths
 * are cut to digits, that rows ending in _all copy their value to each per-category key and are
 * then left empty, and that quiet-time and category rows start their editors with the right extra.
 */
package preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import alarm.clock.calendar.reminder.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each settings sub-screen opens from its key; the "all categories" rows copy to every key. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceSubTest {

    /**
     * setup() runs onCreate through onResume, so the fragment is already attached when it is
     * looked up. The cast expects content_wrapper to hold a PreferenceFragmentCompat.
     */
    private static PreferenceFragmentCompat open(int keyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Preference_Sub.class)
                .putExtra("bSCREEN", RuntimeEnvironment.getApplication().getString(keyId));
        Activity_Preference_Sub a = Robolectric.buildActivity(Activity_Preference_Sub.class, intent).setup().get();
        return (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentById(R.id.content_wrapper);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void everyScreenOpens() {
        // For each of these seven keys, the screen opened with that key as bSCREEN must have a
        // preference screen.
        int[] keys = {R.string.key_ringtone, R.string.key_aggressive_notify, R.string.key_snoozeLength,
                R.string.key_categoryNames, R.string.key_popupNotification, R.string.key_quietTime,
                R.string.key_datetimeStyle};
        for (int k : keys) {
            assertNotNull(open(k).getPreferenceScreen());
        }
        // date style: the stored default is a skeleton, the time format follows the device
        assertEquals("d MM yyyy", prefs().getString("key_dateFormat", null));
        assertNotNull(prefs().getString("key_timeFormat", null));
    }

    @Test
    public void snoozeLengthsKeepDigitsOnlyAndAllCopies() {
        PreferenceFragmentCompat f = open(R.string.key_snoozeLength);
        ((EditTextPreference) f.findPreference("K_SnoozeLength_c1")).setText("1a2345678");
        // Only digits are kept, and at most five of them: "1a2345678" drops the "a" and stores
        // "12345".
        assertEquals("12345", prefs().getString("K_SnoozeLength_c1", null));
        ((EditTextPreference) f.findPreference("K_SnoozeLength_all")).setText("15");
        // The snooze family covers default and c1 to c4, with no SR key. The _all key is then
        // reset to an empty string.
        for (String k : new String[]{"default", "c1", "c2", "c3", "c4"}) {
            assertEquals("15", prefs().getString("K_SnoozeLength_" + k, null));
        }
        assertEquals("", prefs().getString("K_SnoozeLength_all", null));
    }

    @Test
    public void allCategoryRowsCopyToEveryKey() {
        PreferenceFragmentCompat f = open(R.string.key_popupNotification);
        ((ListPreference) f.findPreference("K_popupNotificationV2_all")).setValue("1");
        // The popup-notification and aggressive-notify families also include an SR key, which the
        // _all row writes too.
        for (String k : new String[]{"default", "c1", "c2", "c3", "c4", "SR"}) {
            assertEquals("1", prefs().getString("K_popupNotificationV2_" + k, null));
        }
        assertEquals("", prefs().getString("K_popupNotificationV2_all", null));

        // A fresh open() builds a new activity and fragment. The earlier f is not reused.
        f = open(R.string.key_aggressive_notify);
        ((ListPreference) f.findPreference("K_AggressiveNotify_all")).setValue("2");
        for (String k : new String[]{"default", "c1", "c2", "c3", "c4", "SR"}) {
            assertEquals("2", prefs().getString("K_AggressiveNotify_" + k, null));
        }
    }

    @Test
    public void categoryAndQuietTimeRowsOpenTheirEditors() {
        // commit() writes synchronously, so the range is stored before the screen builds its
        // summaries. A set range must show a summary other than the disabled text.
        prefs().edit().putString("K_quietTime_c2", "22:30-7:0").commit();
        PreferenceFragmentCompat f = open(R.string.key_quietTime);
        Preference q = f.findPreference("K_quietTime_c2");
        assertNotEquals(f.getString(R.string.disabled), q.getSummary().toString());
        q.performClick();
        // Robolectric records started activities instead of launching them. getNextStartedActivity
        // returns the intent the click produced.
        Intent next = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(Activity_QuietTime.class.getName(), next.getComponent().getClassName());
        assertEquals("K_quietTime_c2", next.getStringExtra(Activity_QuietTime.EXTRA_KEY));

        f = open(R.string.key_categoryNames);
        f.findPreference("K_CategoryName_c3").performClick();
        next = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(Activity_Categories.class.getName(), next.getComponent().getClassName());
        // The row key K_CategoryName_c3 maps to the upper-case category "C3" in the bCATEGORY
        // extra.
        assertEquals("C3", next.getStringExtra("bCATEGORY"));
    }
}
