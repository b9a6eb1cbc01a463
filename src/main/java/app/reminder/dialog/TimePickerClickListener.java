/*
 * Handles the two buttons of the time picker dialog. Mode 0 copies the picked hour and minute into
 * the creating activity's alarm time, shows the formatted time and animates the time text, while
 * any other mode only dismisses.
 */
package app.reminder.dialog;

import android.view.View;
import android.view.animation.AnimationUtils;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final TimePickerDialogFragment dialog;

    public TimePickerClickListener(TimePickerDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog fragment wires mode 0 to its OK button and mode 1 to its Cancel button.
        switch (mode) {
            case 0:
                if (dialog.activity.pickerStyle == 2) {
                    dialog.timePicker.requestFocus();
                }

                dialog.activity.alarmTime.hour = dialog.timePicker.getHour();
                dialog.activity.alarmTime.minute = dialog.timePicker.getMinute();
                dialog.activity.timeText.setText(dialog.activity.alarmTime.formatStoredTime());
                // Dismissing runs the fragment's onDismiss, which makes the activity's fab visible
                // again.
                dialog.dismiss();
                dialog.activity.timeText.startAnimation(AnimationUtils.loadAnimation(dialog.activity, android.R.anim.slide_in_left));
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
