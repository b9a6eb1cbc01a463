package prefs;

import androidx.preference.Preference;

/**
 * The preference click listener of androidx.preference under the name its callers import.
 */
public interface PreferenceClickListener extends Preference.OnPreferenceClickListener {
}
