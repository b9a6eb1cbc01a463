package app.reminder.dialog;

import com.google.android.material.datepicker.r_2;

import create.Activity_Create;

/**
 * Holds an Activity_Create, an r_2 listener and an int index together; all three are final and set
 * once in the constructor.
 */
public final class PickerTarget {
    public final int index;
    public final r_2 listener;
    public final Activity_Create activity;

    public PickerTarget(Activity_Create activity, r_2 listener, int index) {
        this.index = index;
        this.activity = activity;
        this.listener = listener;
    }
}
