package app.settings;

import android.view.View;

import preference.Activity_Preference_Sub;

/**
 * Click listener that only reads a flag of Activity_Preference_Sub and does nothing else.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // The flag is read into a local that is never used, so a click has no visible effect.
        boolean permissionDenied = Activity_Preference_Sub.notificationPermissionDenied;
    }
}
