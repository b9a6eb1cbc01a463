/*
 * Button listener of the summary time picker, one instance per button, tied to one weekday. Kind 0
 * reads the hour and minute from the dialog and passes them to the host's setDayTime. Any other
 * kind calls setDayDisabled for that weekday.
 */
package components;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import summary.Activity_Create_Summary;

/**
 * Buttons of the summary time picker: kind 0 sets the weekday's time, kind 1 disables the day.
 */
public final class TimeSetListener implements View.OnClickListener {
    public final Activity_Create_Summary host;
    public final int weekDay;
    public final MaterialTimePicker dialog;
    public final int kind;

    public TimeSetListener(Activity_Create_Summary host, int weekDay, MaterialTimePicker dialog, int kind) {
        this.host = host;
        this.weekDay = weekDay;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 takes the disable branch, not only kind 1.
        switch (kind) {
            case 0:
                host.setDayTime(weekDay, dialog.getHour(), dialog.getMinute(), true);
                break;
            default:
                host.setDayDisabled(weekDay, true);
                break;
        }
    }
}
