/*
 * Shows a full-screen date picker for the start or end date of the reminder being edited in
 * Activity_Create. The "DatePicker" argument chooses which: 1 loads the start date, and 2 loads
 * the end date and also shows a forever button. The fields activity, datePicker and pickerType are
 * set here and read by the three DatePickerClickListener instances, which are built with this
 * fragment and action codes 0, 1 and 2.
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
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import create.Activity_Create;

public class DatePickerDialog extends DialogFragment {
    public Activity_Create activity;
    public DatePicker datePicker;
    public int pickerType;
    /**
     * The listeners are created with the fragment, so they exist before onCreateDialog fills the
     * fields they read.
     */
    public final DatePickerClickListener okListener = new DatePickerClickListener(this, 0);
    public final DatePickerClickListener cancelListener = new DatePickerClickListener(this, 1);
    public final DatePickerClickListener foreverListener = new DatePickerClickListener(this, 2);

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires an Activity_Create host.
        activity = (Activity_Create) requireActivity();
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        dialog.setContentView(R.layout.create_date_picker);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        activity.fab.setVisibility(View.INVISIBLE);

        Button ok_button = dialog.findViewById(R.id.dialogButtonOk);
        Button cancel_button = dialog.findViewById(R.id.dialogButtonCancel);

        if (activity.datePickerLayout == 2)
            datePicker = dialog.findViewById(R.id.myDatePicker2);
        datePicker.setVisibility(View.VISIBLE);
        // find out which date is being edited and update the picker before displaying it
        pickerType = getArguments().getInt("DatePicker");
        if (pickerType == 1) {
            datePicker.updateDate(activity.startDate.year,
                    activity.startDate.month,
                    activity.startDate.day);
        } else if (pickerType == 2) {
            // Only the end-date picker gets a forever option.
            Button foreverButton = dialog.findViewById(R.id.dialogButtonForever);
            foreverButton.setVisibility(View.VISIBLE);
            foreverButton.setOnClickListener(foreverListener);
            // When the end date is forever, the picker is left on its default date instead of a
            // stored one.
            if (!activity.foreverSet) {
                datePicker.updateDate(activity.endDate.year,
                        activity.endDate.month,
                        activity.endDate.day);
            }
        }
        ok_button.setOnClickListener(okListener);
        cancel_button.setOnClickListener(cancelListener);
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Shows the fab hidden in onCreateDialog.
        activity.fab.setVisibility(View.VISIBLE);
    }
}
