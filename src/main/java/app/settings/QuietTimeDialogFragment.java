/*
 * Shows a fullscreen, title-less dialog with a time picker for one end of the quiet-time range.
 * onCreateDialog reads Button, Hour and Minute from the arguments set by QuietTimeClickListener
 * and presets the picker with them. It wires the OK and Cancel buttons to QuietTimeButtonListener
 * instances, which read timePicker and pickerTarget from this fragment and write to the owning
 * Activity_QuietTime.
 */
package app.settings;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import preference.Activity_QuietTime;

/**
 * DialogFragment hosting a {@link TimePicker} for picking quiet-time start/end values.
 */
public class QuietTimeDialogFragment extends DialogFragment
{
    public Activity_QuietTime activity;
    public TimePicker timePicker;
    /**
     * Holds 1 for the start time or 2 for the end time, taken from the Button argument.
     */
    public int pickerTarget;
    /**
     * The listeners are created once per fragment, with kinds 0 for OK and 1 for Cancel, and both
     * use this fragment's fields.
     */
    public final QuietTimeButtonListener okListener = new QuietTimeButtonListener(this, 0);
    public final QuietTimeButtonListener cancelListener = new QuietTimeButtonListener(this, 1);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The host activity must be an Activity_QuietTime, or the cast throws; its pickerMode and
        // timeFormatter are read below.
        activity = (Activity_QuietTime) requireActivity();
        Dialog dialog = new Dialog(activity);
        // The title bar is removed and the window made fullscreen.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setContentView comes after requestFeature because a window rejects feature requests once
        // content has been added.
        dialog.setContentView(R.layout.create_time_picker);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        if (activity.pickerMode == 2)
        {
            timePicker = dialog.findViewById(R.id.myTimePicker2);
        }

        // The 12- or 24-hour display follows the activity's time formatter.
        timePicker.setIs24HourView(activity.timeFormatter.use24Hour);
        timePicker.setVisibility(View.VISIBLE);

        // getArguments must be non-null, so the fragment has to be shown with its Bundle set
        // first; missing ints read as 0.
        pickerTarget = getArguments().getInt("Button");
        int hour = getArguments().getInt("Hour");
        int minute = getArguments().getInt("Minute");
        Button okButton = (Button)dialog.findViewById(R.id.dialogButtonOk);
        Button cancelButton = (Button)dialog.findViewById(R.id.dialogButtonCancel);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        okButton.setOnClickListener(okListener);
        cancelButton.setOnClickListener(cancelListener);

        return dialog;
    }
}
