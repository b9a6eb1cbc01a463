/*
 * Handles the three buttons of DatePickerDialog, chosen by the action code fixed at construction.
 * Code 0 copies the picker's date into the activity's start or end date, 1 only dismisses, and any
 * other value marks the end date as forever. It reads the dialog's activity, datePicker and
 * pickerType, so it must run after onCreateDialog has set them.
 */
package app.reminder.dialog;

import alarm.clock.calendar.reminder.pro.R;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class DatePickerClickListener implements View.OnClickListener {
    public final DatePickerDialog dialog;
    public final int action;
    public DatePickerClickListener(DatePickerDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 :
                if (dialog.activity.datePickerLayout == 2)
                    dialog.datePicker.requestFocus();
                int pickerType = dialog.pickerType;
                // 1 edits the start date, 2 the end date
                if (pickerType == 1) {
                    dialog.activity.startDate.year = dialog.datePicker.getYear();
                    dialog.activity.startDate.month = dialog.datePicker.getMonth();
                    // DatePicker months are zero-based, so March is stored as 2.
                    dialog.activity.startDate.day = dialog.datePicker.getDayOfMonth();
                    dialog.activity.startDateView.setText(dialog.activity.startDate.formatStoredDate());
                    Animation startDateAnimation = AnimationUtils.loadAnimation(dialog.activity, android.R.anim.slide_in_left);
                    dialog.activity.startDateView.startAnimation(startDateAnimation);
                } else if (pickerType == 2) {
                    dialog.activity.endDate.year = dialog.datePicker.getYear();
                    dialog.activity.endDate.month = dialog.datePicker.getMonth();
                    dialog.activity.endDate.day = dialog.datePicker.getDayOfMonth();
                    dialog.activity.endDateView.setText(dialog.activity.endDate.formatStoredDate());
                    // Picking a concrete end date clears the forever flag that the default branch
                    // sets.
                    dialog.activity.foreverSet = false;
                    Animation endDateAnimation = AnimationUtils.loadAnimation(dialog.activity, android.R.anim.slide_in_left);
                    dialog.activity.endDateView.startAnimation(endDateAnimation);
                }
                dialog.dismiss();
                break;
            case 1 : dialog.dismiss(); break;
            default:
                // The flag and label are set before dismissing. The animation then runs on the
                // activity's view, which outlives the dialog.
                dialog.activity.foreverSet = true;
                dialog.activity.endDateView.setText(R.string.forever);
                dialog.dismiss();
                Animation foreverAnimation = AnimationUtils.loadAnimation(dialog.activity, android.R.anim.slide_in_left);
                dialog.activity.endDateView.startAnimation(foreverAnimation);
        }
    }
}
