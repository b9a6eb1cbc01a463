/*
 * Answers preference taps in the ringtone settings fragment, chosen by kind. Kind 0 tries to open
 * a flash-notification screen of another package and falls back to a help web page. Any other kind
 * opens the system notification settings for this app. Both paths return false.
 */
package app.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import preference.Activity_Preference_Sub;

/**
 * Kind 0 opens the Samsung Flash Notification setting or a fallback web page;
 * any other kind opens the app's system notification settings.
 */
public final class FlashNotificationHandler implements Preference.OnPreferenceClickListener {
    public final Activity_Preference_Sub.RingtoneSettingsFragment host;
    public final int kind;

    public FlashNotificationHandler(Activity_Preference_Sub.RingtoneSettingsFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch(this.kind) {
            case 0:
                try {
                    // makeMainActivity targets that one component explicitly, so the intent
                    // resolves only where that package and activity are installed.
                    Intent intent = new Intent(Intent.makeMainActivity(new ComponentName("com.samsung.accessibility", "com.samsung.accessibility.Activities$FlashNotificationActivity")));
                    // resolveActivity returns null when no activity matches, so the web page is
                    // opened instead of starting an intent with no target.
                    if (intent.resolveActivity(host.requireContext().getPackageManager()) != null) {
                        host.startActivity(intent);
                    } else {
                        host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.samsung.com/ph/support/mobile-devices/how-to-use-custom-flash-notifications-on-your-samsung-smartphone/")));
                    }
                } catch (Exception e) {
                    // Any exception from resolving or starting the component intent falls back to
                    // the same help page.
                    host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.samsung.com/ph/support/mobile-devices/how-to-use-custom-flash-notifications-on-your-samsung-smartphone/")));

                }
                return false;
            default:
                // The extra carries this app's package so the settings screen opens on its entry,
                // and FLAG_ACTIVITY_NEW_TASK lets it start as a new task.
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("android.provider.extra.APP_PACKAGE", "alarm.clock.calendar.reminder.pro");
                host.startActivity(intent);
        }
// Returning false leaves the click unconsumed, so the preference's own default handling can still
// run.
return false;
    }

}
