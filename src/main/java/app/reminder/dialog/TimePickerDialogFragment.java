/*
 * Shows a full-screen, untitled dialog with a transparent background that holds a time picker for
 * the creating activity. onCreateDialog casts the host to Activity_Create and hides its fab. It
 * then loads the picker from the layout, seeds it with the activity's stored hour, minute and
 * 24-hour setting, and attaches the two listeners. onDismiss shows the fab again. The listeners
 * read the activity and timePicker fields set here, so they only work once onCreateDialog has run.
 */
package app.reminder.dialog;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import create.Activity_Create;

public class TimePickerDialogFragment extends DialogFragment {

    public Activity_Create activity;

    public TimePicker timePicker;

    /**
     * Both listeners are created with the fragment, so one instance per button serves every click:
     * mode 0 saves the picked time and mode 1 only dismisses.
     */
    public final TimePickerClickListener okClickListener = new TimePickerClickListener(this, 0);
    public final TimePickerClickListener cancelClickListener = new TimePickerClickListener(this, 1);

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = (Activity_Create) requireActivity();

        Dialog d = new Dialog(activity);
        // requestFeature has to come before setContentView, because Android throws if a window
        // feature is requested after content is added.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        d.setContentView(R.layout.create_time_picker);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.show();

        activity.fab.setVisibility(View.INVISIBLE);

        if (activity.pickerStyle == 2) {
            timePicker = d.findViewById(R.id.myTimePicker2);
        }
        timePicker.setIs24HourView(activity.alarmTime.use24Hour);
        timePicker.setVisibility(View.VISIBLE);

        Button ok = d.findViewById(R.id.dialogButtonOk);
        Button cancel = d.findViewById(R.id.dialogButtonCancel);

        // The picker opens on the activity's current alarm time, so OK without changes writes back
        // the same hour and minute.
        timePicker.setHour(activity.alarmTime.hour);
        timePicker.setMinute(activity.alarmTime.minute);

        ok.setOnClickListener(okClickListener);
        cancel.setOnClickListener(cancelClickListener);

        return d;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Restores the fab hidden in onCreateDialog, whichever button or outside action closed the
        // dialog.
        activity.fab.setVisibility(View.VISIBLE);
    }
}
