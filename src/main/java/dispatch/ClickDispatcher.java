package dispatch;

import android.content.Intent;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import preference.Activity_Categories;
import preference.Activity_QuietTime;

/**
 * Preference click of the settings sub-screens: kind 1 opens the category editor for the
 * category in arg (C1 to C4), kind 2 opens the quiet-time editor for the preference key in arg.
 */
public final class ClickDispatcher implements Preference.OnPreferenceClickListener {
    public final PreferenceFragmentCompat host;
    public final Preference preference;
    public final String arg;
    public final int kind;

    public ClickDispatcher(PreferenceFragmentCompat host, Preference preference, String arg, int kind) {
        this.host = host;
        this.preference = preference;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference clicked) {
        Intent intent;
        // Any kind other than 1 opens the quiet-time editor.
        if (kind == 1) {
            // The intent uses the stored preference's context, not the clicked one's.
            intent = new Intent(preference.getContext(), Activity_Categories.class);
            intent.putExtra("bCATEGORY", arg);
        } else {
            intent = new Intent(preference.getContext(), Activity_QuietTime.class);
            intent.putExtra(Activity_QuietTime.EXTRA_KEY, arg);
        }
        host.startActivity(intent);
        // False leaves the click to the preference's default handling after the editor starts.
        return false;
    }
}
