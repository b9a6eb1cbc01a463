package app.reminder.dialog;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import create.Activity_Create;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Holds an Activity_Create, its MaterialDatePicker and an int index together; all three are final and set
 * once in the constructor.
 * Index 1 takes the picked day as the start date, 2 as the end date.
 */
public final class PickerTarget implements MaterialPickerOnPositiveButtonClickListener<Long> {
    public final int index;
    public final MaterialDatePicker<Long> listener;
    public final Activity_Create activity;

    public PickerTarget(Activity_Create activity, MaterialDatePicker<Long> listener, int index) {
        this.index = index;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onPositiveButtonClick(Long selection) {
        // The picker returns midnight UTC of the picked day.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(selection);
        if (index == 1) {
            activity.startDate.year = utc.get(Calendar.YEAR);
            activity.startDate.month = utc.get(Calendar.MONTH);
            activity.startDate.day = utc.get(Calendar.DAY_OF_MONTH);
            activity.startDateView.setText(activity.startDate.formatStoredDate());
        } else {
            activity.endDate.year = utc.get(Calendar.YEAR);
            activity.endDate.month = utc.get(Calendar.MONTH);
            activity.endDate.day = utc.get(Calendar.DAY_OF_MONTH);
            activity.foreverSet = false;
            activity.endDateView.setText(activity.endDate.formatStoredDate());
        }
    }
}
