/*
 * Opens a settings sub-screen from a preference tap, passing the screen key as the bSCREEN extra
 * to Activity_Preference_Sub. Kind 0 first checks for the CHANNEL_10 notification channel and,
 * when it is absent, builds a NotificationChannelSetup with five default category names. It then
 * opens the system notification settings for this app on one maker and the sub-screen on every
 * other. Any other kind opens the sub-screen directly.
 */
package app.settings;

import alarm.clock.calendar.reminder.pro.R;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.preference.Preference;

import alarm.notify.NotificationChannelSetup;

import preference.Activity_Preference;
import preference.Activity_Preference_Sub;

/**
 * Opens Activity_Preference_Sub for a screen key via a preference click.
 * Kind 0 first makes sure the notification channels exist and on vivo devices
 * opens the system notification settings instead.
 */
public final class PreferenceOpenHandler implements Preference.OnPreferenceClickListener {
    public final Activity_Preference.SettingsFragment host;
    public final Preference preference;
    /**
     * The key is forwarded unchanged as the bSCREEN extra.
     */
    public final String screen;
    public final int kind;

    public PreferenceOpenHandler(Activity_Preference.SettingsFragment host, Preference preference, String screen, int kind) {
        this.kind = kind;
        this.host = host;
        this.preference = preference;
        this.screen = screen;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch(kind) {
            case 0:
                Intent intent;

                try {
                    NotificationManager notificationManager = (NotificationManager) this.preference.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // CHANNEL_10 acts as the marker: while it exists the setup is skipped, so
                    // later taps do not construct it again.
                    if (notificationManager.getNotificationChannel("CHANNEL_10") == null) {
                        // The five names are passed in a fixed order: the default_catName_na
                        // string first, then _1 to _4.
                        new NotificationChannelSetup(this.preference.getContext(),
                                host.getString(R.string.default_catName_na),
                                host.getString(R.string.default_catName_1),
                                host.getString(R.string.default_catName_2),

                                host.getString(R.string.default_catName_3),
                                host.getString(R.string.default_catName_4));
                    }
                } catch (Exception e) {
                    // Failures are only logged, as the message followed by a k suffix, and the tap
                    // still goes on to open a screen.
                    Log.d("dfdf", e.getMessage() + "k");
                }
                String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();
                // The maker name is lowercased before the comparison, so any casing of it matches.
                // On that maker the system notification page replaces the sub-screen.
                if ("vivo".equals(manufacturer)) {
                    intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("android.provider.extra.APP_PACKAGE", "alarm.clock.calendar.reminder.pro");
                    host.startActivity(intent);

                } else {
                    intent = new Intent(this.preference.getContext(), Activity_Preference_Sub.class);
                    intent.putExtra("bSCREEN", screen);
                    host.startActivity(intent);
                }
                break;
            default:
                intent = new Intent(this.preference.getContext(), Activity_Preference_Sub.class);
                intent.putExtra("bSCREEN", screen);
                host.startActivity(intent);
        }
        // Returning false leaves the click unconsumed for every kind.
        return false;
    }
}
