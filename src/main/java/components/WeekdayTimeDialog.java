/*
 * Shows a title-less dialog whose header and time picker are filled from the Title, Hour and
 * Minute arguments, and reports the result for the weekDay argument to the hosting
 * Activity_Create_Summary. OK passes the picked hour and minute to setDayTime, Disable calls
 * setDayDisabled, and Cancel changes nothing; all three buttons then close the dialog. The
 * fragment has to be hosted by Activity_Create_Summary and given arguments, or the cast or
 * requireArguments fails when the dialog is built.
 */
package components;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import summary.Activity_Create_Summary;

/**
 * The app's own time dialog for one weekday of the summary; arguments Title, weekDay, Hour, Minute.
 */
public class WeekdayTimeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateDialog and used again in onClick to hand the result back.
     */
    public Activity_Create_Summary activity;
    public TimePicker timePicker;
    public int weekDay;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast throws ClassCastException if another activity shows this dialog.
        activity = (Activity_Create_Summary) requireActivity();
        Bundle args = requireArguments();
        // Kept in a field so onClick can report which day the result belongs to.
        weekDay = args.getInt("weekDay");

        Dialog d = new Dialog(activity);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.summary_time_picker);
        ((TextView) d.findViewById(R.id.tvHeader)).setText(args.getString("Title"));
        timePicker = d.findViewById(R.id.myTimePicker2);
        // The 12- or 24-hour display follows the activity's own time formatter, so it matches how
        // times are shown on that screen.
        timePicker.setIs24HourView(activity.timeFormatter.use24Hour);
        timePicker.setHour(args.getInt("Hour"));
        timePicker.setMinute(args.getInt("Minute"));
        d.findViewById(R.id.dialogButtonOk).setOnClickListener(this);
        d.findViewById(R.id.dialogButtonDisable).setOnClickListener(this);
        d.findViewById(R.id.dialogButtonCancel).setOnClickListener(this);
        return d;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.dialogButtonOk) {
            // Focus makes the spinner take a value still being typed.
            timePicker.requestFocus();
            activity.setDayTime(weekDay, timePicker.getHour(), timePicker.getMinute(), true);
        } else if (view.getId() == R.id.dialogButtonDisable) {
            activity.setDayDisabled(weekDay, true);
        }
        // Runs for each button, so OK and Disable close the dialog only after the activity has
        // been told.
        dismiss();
    }
}
