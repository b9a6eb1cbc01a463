package prefs;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * The PreferenceFragmentCompat of the settings sub-screens: they load their screen in
 * onCreatePreferences(rootKey) with setPreferencesFromResource(rootKey, resId).
 */
public abstract class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The saved state is dropped here, so subclasses receive only rootKey.
        onCreatePreferences(rootKey);
    }

    public abstract void onCreatePreferences(String rootKey);

    /**
     * The argument order is swapped compared with the framework method, with rootKey first.
     */
    public void setPreferencesFromResource(String rootKey, int preferencesResId) {
        setPreferencesFromResource(preferencesResId, rootKey);
    }
}
