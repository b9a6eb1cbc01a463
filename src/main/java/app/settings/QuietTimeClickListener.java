/*
 * Handles the quiet-time screen by kind. Kinds 0 and 1 open a time picker for the start or end
 * time, and kind 2 saves the current range to shared preferences and closes. Kind 3 closes without
 * saving, and any other kind writes the screen's default value and closes. In pickerMode 2 the
 * picker is a QuietTimeDialogFragment fed through a Bundle; otherwise
 * Activity_QuietTime.showTimePicker is called. The hour and minute fields that the pickers fill
 * are the ones kind 2 saves.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceManager;

import preference.Activity_QuietTime;

/**
 * Click handler for all buttons and time entries in the quiet-time preference screen.
 */
public final class QuietTimeClickListener implements View.OnClickListener {
    public final Activity_QuietTime activity;
    public final int kind;

    public QuietTimeClickListener(Activity_QuietTime activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch(kind) {
            case 0:
                if (activity.pickerMode == 2) {
                    Bundle args = new Bundle();
                    // Button 1 tells the dialog to write its result back as the start time, and
                    // Hour and Minute preset the picker.
                    args.putInt("Button", 1);
                    args.putInt("Hour", activity.startHour);
                    args.putInt("Minute", activity.startMinute);
                    QuietTimeDialogFragment dialog = new QuietTimeDialogFragment();
                    dialog.setArguments(args);
                    dialog.show(activity.getSupportFragmentManager(), "");
                } else {
                    Activity_QuietTime.showTimePicker(activity, 1, activity.startHour, activity.startMinute);
                }
                break;
            case 1:
                if (activity.pickerMode == 2) {
                    Bundle args = new Bundle();
                    // Button 2 makes the dialog's OK write the end time instead.
                    args.putInt("Button", 2);
                    args.putInt("Hour", activity.endHour);
                    args.putInt("Minute", activity.endMinute);
                    QuietTimeDialogFragment dialog = new QuietTimeDialogFragment();
                    dialog.setArguments(args);
                    dialog.show(activity.getSupportFragmentManager(), "");
                } else {
                    Activity_QuietTime.showTimePicker(activity, 2, activity.endHour, activity.endMinute);
                }
                break;
            case 2:
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.context).edit();
                // The numbers are joined without padding, so start 22:5 and end 7:0 give
                // "22:5-7:0".
                String value = activity.startHour + ":" + activity.startMinute +
                        "-" + activity.endHour + ":" + activity.endMinute;
                // The combined key fans out to the default key and the four category keys, so one
                // save sets all five entries. Any other key is written alone.
                if (activity.prefKey.equals("K_quietTime_all")) {
                    editor.putString("K_quietTime_default", value);
                    editor.putString("K_quietTime_c1", value);
                    editor.putString("K_quietTime_c2", value);
                    editor.putString("K_quietTime_c3", value);
                    editor.putString("K_quietTime_c4", value);
                } else {
                    editor.putString(activity.prefKey, value);
                }
                // apply writes asynchronously, so finish runs without waiting for the disk write.
                editor.apply();
                activity.finish();
                break;
            case 3:
                activity.finish();
                break;
            default:
                // Reset uses the same fan-out as saving but writes the screen's defaultValue
                // instead of the picked times.
                editor = PreferenceManager.getDefaultSharedPreferences(activity.context).edit();
                if (activity.prefKey.equals("K_quietTime_all")) {
                    editor.putString("K_quietTime_default", activity.defaultValue);
                    editor.putString("K_quietTime_c1", activity.defaultValue);
                    editor.putString("K_quietTime_c2", activity.defaultValue);
                    editor.putString("K_quietTime_c3", activity.defaultValue);
                    editor.putString("K_quietTime_c4", activity.defaultValue);
                } else {
                    editor.putString(activity.prefKey, activity.defaultValue);
                }
                editor.apply();
                activity.finish();
        }
    }
}
