package preference;

import alarm.clock.calendar.reminder.pro.R;

import androidx.preference.Preference;

import alerts.AlertHelper;

/**
 * The widget row of the main settings: tells how to put the reminder widget on the home screen.
 */
public final class WidgetPreferenceListener implements Preference.OnPreferenceClickListener {
    public final Activity_Preference.SettingsFragment host;
    public final Preference preference;

    public WidgetPreferenceListener(Activity_Preference.SettingsFragment host, Preference preference) {
        this.host = host;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference clicked) {
        AlertHelper.show(preference.getContext(), host.getString(R.string.settings_widget_desc),
                host.getString(R.string.settings_widget));
        // Returning false leaves the click to the preference's default handling, such as any
        // intent set on it.
        return false;
    }
}
