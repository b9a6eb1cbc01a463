/*
 * Checks the permission rows of Activity_Preference_Permissions for two manufacturers. With
 * "google", the other-permissions and battery-optimization rows start their settings intents, the
 * battery-saver row shows a dialog, and the auto-start row is hidden. With "XIAOMI" under a
 * Turkish default locale, a freshly built screen shows the auto-start row.
 */
package preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import alarm.clock.calendar.reminder.pro.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** The permission rows start their settings screens or show the vendor's steps. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    @Test
    public void rowsStartTheirIntents() {
        // Set before building, since the screen's row visibility is checked right after creation.
        ShadowBuild.setManufacturer("google");
        Activity_Preference_Permissions a = Robolectric.buildActivity(Activity_Preference_Permissions.class).setup().get();

        a.findViewById(R.id.llOtherPermissions).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());

        a.findViewById(R.id.llBatteryOptimization).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", next.getAction());
        // The data is "package:" followed by the application's package name.
        assertEquals("package:alarm.clock.calendar.reminder.pro", next.getDataString());

        // google has battery-saver steps and no auto-start row
        assertEquals(View.GONE, a.findViewById(R.id.llAutoStart).getVisibility());
        a.findViewById(R.id.llBatterySaver).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());

        // a capital I in the maker's name matches under Turkish case rules too
        Locale locale = Locale.getDefault();
        // In the Turkish locale, "I".toLowerCase() gives a dotless ı, so a default-locale
        // lowercase of "XIAOMI" would not equal "xiaomi".
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            ShadowBuild.setManufacturer("XIAOMI");
            // Rebuilt so the new manufacturer is in effect when the screen is created.
            a = Robolectric.buildActivity(Activity_Preference_Permissions.class).setup().get();
            assertEquals(View.VISIBLE, a.findViewById(R.id.llAutoStart).getVisibility());
        } finally {
            // The default locale is JVM-wide, so restoring it keeps it from leaking into other
            // tests.
            Locale.setDefault(locale);
        }
    }
}
