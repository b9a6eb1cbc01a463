/*
 * Checks that Activity_Faq shows its toolbar title, and that back finishes it and starts
 * home.Activity_List.
 */
package preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.Toolbar;

import alarm.clock.calendar.reminder.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The FAQ shows under its toolbar; back returns to the list. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Test
    public void showsAndBackGoesToTheList() {
        Activity_Faq a = Robolectric.buildActivity(Activity_Faq.class).setup().get();
        assertEquals(a.getString(R.string.faq_title), ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        // Going through the OnBackPressedDispatcher runs any registered back callbacks, as a real
        // back gesture would.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
        // Compared by class-name string.
        assertEquals("home.Activity_List", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
