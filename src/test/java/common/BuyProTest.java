/*
 * Checks that tapping the second child of the Buy Pro screen's root layout fires an ACTION_VIEW
 * intent whose data is the app_url_pro string.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import alarm.clock.calendar.reminder.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Buy Pro opens the store page of the pro app. */
@RunWith(RobolectricTestRunner.class)
public class BuyProTest {

    @Test
    public void buyOpensStorePage() {
        Buy_Pro_Activity a = Robolectric.buildActivity(Buy_Pro_Activity.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.rootLayout)).getChildAt(1).performClick();

        // Robolectric records the started intent instead of launching it, so the test reads it
        // back here.
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(a.getString(R.string.app_url_pro), store.getDataString());
    }
}
