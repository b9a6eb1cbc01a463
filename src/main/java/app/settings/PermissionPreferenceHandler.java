/*
 * Handles two settings-screen preferences by kind: kind 0 opens the permissions screen, and any
 * other kind shows a dialog describing quick reminders.
 */
package app.settings;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Intent;

import androidx.preference.Preference;

import alerts.AlertHelper;

import preference.Activity_Preference;
import preference.Activity_Preference_Permissions;

/**
 * Preference click handler in Activity_Preference.SettingsFragment: kind 0 opens
 * Activity_Preference_Permissions, any other kind shows the quick reminders info dialog.
 */
public final class PermissionPreferenceHandler implements Preference.OnPreferenceClickListener {
    public final Activity_Preference.SettingsFragment host;
    /**
     * The Context comes from this stored preference, not from the one passed to onPreferenceClick,
     * which is ignored.
     */
    public final Preference preference;
    public final int kind;

    public PermissionPreferenceHandler(Activity_Preference.SettingsFragment host, Preference preference, int kind) {
        this.kind = kind;
        this.host = host;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch(this.kind) {
            case 0:
                Intent intent = new Intent(this.preference.getContext(), Activity_Preference_Permissions.class);
                host.startActivity(intent);
                break;
            default:
                // The message is the description string, and the title joins three strings, so
                // quick reminders and shortcuts strings reading "Quick reminders" and "Shortcuts"
                // give "Quick reminders (Shortcuts)".
                AlertHelper.show(this.preference.getContext(),
                        host.getString(R.string.settings_quck_remind_desc),
                host.getString(R.string.quick_reminders) + " " + "(" + host.getString(R.string.shortcuts) + ")");
            break;
        }

        // Returning false leaves the click unconsumed for both kinds.
        return false;
    }
}
