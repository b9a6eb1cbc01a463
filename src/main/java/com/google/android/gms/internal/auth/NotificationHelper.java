/*
 * Shows reminder notifications and applies the app theme, both driven by the default shared
 * preferences. showNotification maps the category to a preference-key suffix and a channel id. It
 * drops hourly repeats that fall inside that category's quiet time, which inQuietTime checks.
 * Otherwise it builds popup, dismiss and snooze pending intents keyed by the reminder id, has
 * NotificationChannelSetup build the notification, and posts it under that same id. Posting again
 * for the same id replaces the earlier notification.
 */
package com.google.android.gms.internal.auth;

import alarm.clock.calendar.reminder.pro.R;

import alarm.notify.NotificationChannelSetup;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;

import androidx.preference.PreferenceManager;

import java.util.Calendar;

import notify.AlarmAction_Receiver;
import notify.Notif_Popup;
import notify.Notify_Snooze;

/**
 * The theme must be applied before super.onCreate.
 */
public final class NotificationHelper {

    /**
     * Sets the theme chosen in the key_theme setting: 1 light, 2 dark, 3 follows the system.
     */
    public static void applyTheme(Activity activity) {
        // When key_theme is unset, the default_theme string is used; any stored value other than
        // "2" or "3" falls to the default branch and gets the light theme.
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

    /**
     * Posts the reminder's notification, with id reminderId, on the channel of its category. The
     * per-category settings choose the snooze length, whether it opens as a full-screen popup,
     * whether it keeps alerting until dismissed, and a quiet time in which hourly repeats stay
     * silent.
     */
    public static void showNotification(Context context, int reminderId, String title, String description,
                                        String repeatType, String category, boolean isAdvance) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A null category, "NA" or any other unlisted value keeps the "default" suffix and
        // CHANNEL_10; for example "C3" gives suffix "c3" and CHANNEL_40. The suffix picks every
        // per-category key read below.
        String suffix = "default";
        String channelId = "CHANNEL_10";
        if ("C1".equals(category)) {
            suffix = "c1";
            channelId = "CHANNEL_20";
        } else if ("C2".equals(category)) {
            suffix = "c2";
            channelId = "CHANNEL_30";
        } else if ("C3".equals(category)) {
            suffix = "c3";
            channelId = "CHANNEL_40";
        } else if ("C4".equals(category)) {
            suffix = "c4";
            channelId = "CHANNEL_50";
        }
        // The value "-" means no quiet time is set, so the check below is skipped.
        String quietTime = prefs.getString("K_quietTime_" + suffix, "-");
        // Only hourly repeats are silenced, meaning repeatType "H" or one containing "H-".
        // String.valueOf turns a null repeatType into "null" instead of throwing. Returning here
        // posts nothing at all.
        if (("H".equals(repeatType) || String.valueOf(repeatType).contains("H-")) && !quietTime.equals("-")
                && inQuietTime(quietTime)) {
            return;
        }
        NotificationChannelSetup setup = new NotificationChannelSetup(context,
                prefs.getString("K_CategoryName_default", context.getString(R.string.default_catName_na)),
                prefs.getString("K_CategoryName_c1", context.getString(R.string.default_catName_1)),
                prefs.getString("K_CategoryName_c2", context.getString(R.string.default_catName_2)),
                prefs.getString("K_CategoryName_c3", context.getString(R.string.default_catName_3)),
                prefs.getString("K_CategoryName_c4", context.getString(R.string.default_catName_4)));
        // The snooze length is stored as text, with "10" as the default; a non-numeric stored
        // value makes parseInt throw.
        int snoozeLength = Integer.parseInt(prefs.getString("K_SnoozeLength_" + suffix, "10"));
        // FLAG_UPDATE_CURRENT puts the new extras into an existing pending intent with the same
        // request code, so a re-shown reminder carries its current snooze length.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        Intent popupIntent = new Intent(context, Notif_Popup.class);
        popupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        popupIntent.putExtra("bID", reminderId);
        popupIntent.putExtra("bSNOOZE_LEN", snoozeLength);
        popupIntent.putExtra("bIS_ADVANCE_NOTIFY", isAdvance);
        // The request code is the reminder id, so each reminder gets its own pending intents. The
        // three intents name different components, so they do not replace one another.
        PendingIntent popupPending = PendingIntent.getActivity(context, reminderId, popupIntent, flags);

        Intent dismissIntent = new Intent(context, AlarmAction_Receiver.class);
        dismissIntent.setAction("_DISMISS");
        dismissIntent.putExtra("bID", reminderId);
        PendingIntent dismissPending = PendingIntent.getBroadcast(context, reminderId, dismissIntent, flags);

        Intent snoozeIntent = new Intent(context, Notify_Snooze.class);
        snoozeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        snoozeIntent.putExtra("bID", reminderId);
        snoozeIntent.putExtra("bSNOOZE_LEN", snoozeLength);
        PendingIntent snoozePending = PendingIntent.getActivity(context, reminderId, snoozeIntent, flags);

        Icon icon = Icon.createWithResource(context, R.drawable.ic_notif);
        // The popup setting defaults to "0". Both action buttons share the notification icon.
        Notification.Builder builder = setup.buildNotification(channelId, title, description, popupPending,
                prefs.getString("K_popupNotificationV2_" + suffix, "0"),
                new Notification.Action.Builder(icon, context.getString(R.string.btn_dismiss), dismissPending).build(),
                new Notification.Action.Builder(icon, context.getString(R.string.btn_snooze), snoozePending).build());
        Notification notification = builder.build();
        // "1" is the default; only "2" sets FLAG_INSISTENT, which keeps the alert sound repeating
        // until the user acts.
        if ("2".equals(prefs.getString("K_AggressiveNotify_" + suffix, "1"))) {
            notification.flags |= Notification.FLAG_INSISTENT;
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(reminderId, notification);
    }

    /**
     * Whether the time of day lies in a quiet time stored as "H:M-H:M", start included; a range
     * whose end is not after its start passes midnight, as "22:0-7:0", and equal ends make a full
     * day, as the quiet-time rows in the settings show them.
     */
    static boolean inQuietTime(String range) {
        // Splitting on both '-' and ':' gives four numbers. For example "22:0-7:0" gives start
        // 1320 and end 420.
        String[] parts = range.split("[-:]");
        int start = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        int end = Integer.parseInt(parts[2]) * 60 + Integer.parseInt(parts[3]);
        Calendar now = Calendar.getInstance();
        // This is the minute of the day, 0 to 1439. With the range above, 23:30 (1410) and 6:59
        // (419) are quiet, but 7:00 (420) is not.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // When start equals end, the second test becomes minute >= start || minute < start, which
        // holds for every minute.
        return start < end ? minute >= start && minute < end : minute >= start || minute < end;
    }
}
