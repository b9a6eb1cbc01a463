/*
 * Checks that tapping the visible donate button on Activity_Preference starts no other activity
 * and leaves the screen open when billing cannot be set up.
 */
package preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import alarm.clock.calendar.reminder.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The donate button: Play billing is not here, so setup fails and nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class DonateTest {

    @Test
    public void donateEndsUnpaid() {
        Activity_Preference a = Robolectric.buildActivity(Activity_Preference.class).setup().get();
        View donate = a.findViewById(R.id.btn_donate);
        assertEquals(View.VISIBLE, donate.getVisibility());

        donate.performClick();

        // Null means the click started no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }
}
