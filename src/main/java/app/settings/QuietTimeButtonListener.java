/*
 * Handles the OK and Cancel buttons of the quiet-time time dialog. OK reads the picker's hour and
 * minute and stores them as the start or end time on the owning Activity_QuietTime, according to
 * the dialog's pickerTarget. It then updates the matching label and closes the dialog, while
 * Cancel only closes it.
 */
package app.settings;

import android.view.View;

/**
 * Confirm/Cancel button handler inside QuietTimeDialogFragment.
 * kind 0 = OK (commits chosen time), any other kind = Cancel (dismisses dialog).
 */
public final class QuietTimeButtonListener implements View.OnClickListener
{
    public final int kind;
    public final QuietTimeDialogFragment dialog;

    public QuietTimeButtonListener(QuietTimeDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch(kind) {
            case 0:
                // Focus moves to the picker before its values are read in pickerMode 2, the same
                // mode in which this dialog is opened.
                if (dialog.activity.pickerMode == 2) {
                    dialog.timePicker.requestFocus();
                }
                int hour = dialog.timePicker.getHour();
                int minute = dialog.timePicker.getMinute();
                // pickerTarget 1 means start and 2 means end, copied from the Button argument, and
                // any other value stores nothing but still dismisses. Example: 22 and 30 with
                // target 1 set startHour to 22 and startMinute to 30, and show the formatted start
                // label.
                if (dialog.pickerTarget == 1) {
                    dialog.activity.startHour = hour;
                    dialog.activity.startMinute = minute;
                    dialog.activity.startTimeText.setText(dialog.activity.timeFormatter.formatTime(hour, minute));
                } else if (dialog.pickerTarget == 2) {
                    dialog.activity.endHour = hour;
                    dialog.activity.endMinute = minute;
                    dialog.activity.endTimeText.setText(dialog.activity.timeFormatter.formatTime(hour, minute));
                }
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
