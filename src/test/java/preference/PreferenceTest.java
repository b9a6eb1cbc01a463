/*
 * Builds Activity_Preference and drives its fragment directly. A list value must be stored under
 * its key in the default SharedPreferences. The snooze-length and permissions rows must start
 * their own screens. Changing the theme must finish the activity and start its own intent again.
 */
package preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import alarm.clock.calendar.reminder.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Main settings store what the other screens read; a new theme restarts the screen. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {

    @Test
    public void settingsAreStoredAndRowsOpenTheirScreens() {
        Activity_Preference a = Robolectric.buildActivity(Activity_Preference.class).setup().get();
        PreferenceFragmentCompat f = (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentById(R.id.content_wrapper);

        ((ListPreference) f.findPreference(a.getString(R.string.key_listDisplayView))).setValue("2");
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(a).getString("key_listDisplayView", null));

        // The row's key string, "key_snoozeLength", is passed on as the bSCREEN extra that
        // Activity_Preference_Sub reads.
        f.findPreference(a.getString(R.string.key_snoozeLength)).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Preference_Sub.class.getName(), next.getComponent().getClassName());
        assertEquals("key_snoozeLength", next.getStringExtra("bSCREEN"));
        f.findPreference(a.getString(R.string.key_appPermissions)).performClick();
        assertEquals(Activity_Preference_Permissions.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        ((ListPreference) f.findPreference(a.getString(R.string.key_theme))).setValue("2");
        // After a theme change the activity is finishing, and the next started intent equals its
        // own getIntent(), which restarts the same screen.
        assertTrue(a.isFinishing());
        assertEquals(a.getIntent(), shadowOf(a).getNextStartedActivity());
    }
}
