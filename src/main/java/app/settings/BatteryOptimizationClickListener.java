/*
 * Handles two buttons on the permissions screen, chosen by kind. Kind 0 sends the user to the
 * system battery-optimization settings, and any other kind asks for confirmation before handing
 * the click to a BackupManualHelper.
 */
package app.settings;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;

import fenrerix.BackupManualHelper;
import confirm.ConfirmDialog;
import preference.Activity_Preference_Permissions;

/**
 * Click handler for the battery optimization button and the reschedule-all button
 * in the Activity_Preference_Permissions screen.
 */
public final class BatteryOptimizationClickListener implements View.OnClickListener {
    public final Activity_Preference_Permissions activity;
    /**
     * Kind 0 selects the battery-optimization path, and every other value, for example 1, takes
     * the confirm-dialog branch.
     */
    public final int kind;

    public BatteryOptimizationClickListener(Activity_Preference_Permissions activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(kind) {
            case 0:
                Intent intent = new Intent();
                Context context = activity;
                // The request screen with a package: data URI opens only while this package is
                // still subject to optimization. Once it is exempt, the general exemption list
                // opens instead, with no data URI set.
                if (!((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations("alarm.clock.calendar.reminder.pro")) {
                    intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent.setData(Uri.parse("package:alarm.clock.calendar.reminder.pro"));
                    context.startActivity(intent);
                } else {
                    intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                    context.startActivity(intent);
                }
                break;
            default:
                // Only the confirm dialog is shown here. The reschedule work itself lies with the
                // BackupManualHelper, which is built with the tapped view.
                ConfirmDialog.show(view.getContext(),
                        activity.getString(R.string.confirm_reschedule_all), new BackupManualHelper(20, view));
                break;
        }
    }
}
