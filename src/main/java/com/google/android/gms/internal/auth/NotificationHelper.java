package com.google.android.gms.internal.auth;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Activity;

import androidx.preference.PreferenceManager;

/**
 * The theme must be applied before super.onCreate.
 */
public final class NotificationHelper {

    /**
     * Sets the theme chosen in the key_theme setting: 1 light, 2 dark, 3 follows the system.
     */
    public static void applyTheme(Activity activity) {
        String theme = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(activity.getString(R.string.key_theme), activity.getString(R.string.default_theme));
        switch (theme) {
            case "2":
                activity.setTheme(R.style.AppTheme_Dark);
                break;
            case "3":
                activity.setTheme(R.style.AppTheme_System);
                break;
            default:
                activity.setTheme(R.style.AppTheme_Light);
                break;
        }
    }
}
