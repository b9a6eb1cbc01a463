/*
 * Handles the buttons of the weekday dialog and turns its seven check boxes into a repeat rule on
 * the creating activity. Mode 0 cancels, mode 1 saves a weekly rule, and mode 2 saves days for an
 * hourly reminder. Modes 1 and 2 both build a string of day digits in Sunday-to-Saturday order,
 * then choose a rule from it and call the activity's updateRepeat before dismissing.
 */
package app.reminder.dialog;

import alarm.clock.calendar.reminder.pro.R;

import android.view.View;
import android.view.animation.AnimationUtils;

import alerts.AlertHelper;

public final class WeekdayClickListener implements View.OnClickListener {
    public final int mode;
    public final WeekdayDialogFragment dialog;

    public WeekdayClickListener(WeekdayDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                // Days are encoded as digits, 1 (Sunday) to 7 (Saturday)
                StringBuilder daysBuilder = new StringBuilder();

                if (dialog.sundayBox.isChecked()) {
                    daysBuilder.append("1");
                }
                if (dialog.mondayBox.isChecked()) {
                    daysBuilder.append("2");
                }
                if (dialog.tuesdayBox.isChecked()) {
                    daysBuilder.append("3");
                }
                if (dialog.wednesdayBox.isChecked()) {
                    daysBuilder.append("4");
                }
                if (dialog.thursdayBox.isChecked()) {
                    daysBuilder.append("5");
                }
                if (dialog.fridayBox.isChecked()) {
                    daysBuilder.append("6");
                }
                if (dialog.saturdayBox.isChecked()) {
                    daysBuilder.append("7");
                }

                // Because digits are appended in fixed order, the string is sorted. For example,
                // Monday, Wednesday and Friday give "246" and rule "WD-246", no box gives "NA",
                // and all seven give exactly "1234567" and so rule "D".
                if (daysBuilder.toString().isEmpty()) {
                    dialog.activity.repeatRule = "NA";
                } else if (daysBuilder.toString().equals("1234567")) {
                    dialog.activity.repeatRule = "D";
                } else {
                    dialog.activity.repeatRule = "WD-" + daysBuilder;
                }

                // Marks the repeat as changed by the user, and updateRepeat is called only after
                // repeatRule holds the new value.
                dialog.activity.repeatChanged = 1;
                dialog.activity.updateRepeat();
                dialog.dismiss();
                dialog.activity.repeatText.startAnimation(AnimationUtils.loadAnimation(dialog.activity, android.R.anim.slide_in_left));

                break;

            // The hourly-reminder path builds the same sorted digit string, so Tuesday and
            // Thursday give rule "H-35".
            default://HRLY_REMIND_EXCLUDEDAYS
                StringBuilder selectedDaysBuilder = new StringBuilder();

                if (dialog.sundayBox.isChecked()) {
                    selectedDaysBuilder.append("1");
                }
                if (dialog.mondayBox.isChecked()) {
                    selectedDaysBuilder.append("2");
                }
                if (dialog.tuesdayBox.isChecked()) {
                    selectedDaysBuilder.append("3");
                }
                if (dialog.wednesdayBox.isChecked()) {
                    selectedDaysBuilder.append("4");
                }
                if (dialog.thursdayBox.isChecked()) {
                    selectedDaysBuilder.append("5");
                }
                if (dialog.fridayBox.isChecked()) {
                    selectedDaysBuilder.append("6");
                }
                if (dialog.saturdayBox.isChecked()) {
                    selectedDaysBuilder.append("7");
                }

                // With no day chosen, an alert is shown and the dialog stays open for another try.
                // All seven days dismiss without touching repeatRule, so it keeps its previous
                // value.
                if (selectedDaysBuilder.toString().isEmpty()) {
                    AlertHelper.show(dialog.activity, dialog.getString(R.string.alert_hrlyreminder_weekday_error));
                } else if (selectedDaysBuilder.toString().equals("1234567")) {
                    dialog.dismiss();
                } else {
                    dialog.activity.repeatRule = "H-" + selectedDaysBuilder;
                    dialog.activity.updateRepeat();
                    dialog.dismiss();
                }

                // Runs in all three branches, including the empty-selection alert where the dialog
                // is still showing.
                dialog.activity.repeatText.startAnimation(AnimationUtils.loadAnimation(dialog.activity, android.R.anim.slide_in_left));
        }
    }
}
