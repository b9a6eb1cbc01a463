package uitasks;

import alarm.clock.calendar.reminder.pro.R;

import alerts.AlertHelper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import backup.Activity_Backup_GDrive;

import fenrerix.GDriveSignInCallback;

import java.util.ArrayList;

import reminder.ui.ClickHandler;

/**
 * Results of the Drive backup screen's background work, run on the UI thread. Kind 9 shows the
 * backup error; kind 10 reschedules the restored reminders (value: the ids active before the
 * restore) and shows the success dialog, whose button goes back to the list.
 */
public final class UiTask implements Runnable {
    public final Activity_Backup_GDrive activity;
    public final int kind;
    public final Object value;

    public UiTask(Activity_Backup_GDrive activity, int kind, Object value) {
        this.activity = activity;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        // Only 9 is tested. Every other kind takes the success path, and value must then be an
        // ArrayList.
        if (kind == 9) {
            AlertHelper.showAlert(activity, ((Exception) value).getMessage(), "Error");
            return;
        }
        activity.dbHelper.cancelAlarms((ArrayList) value);
        // Not cancellable: back and outside taps leave the dialog open.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.alert_backup_success))
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(false)
                .show();
        // getButton is null before show(). Setting a listener here replaces the button's default
        // dismissal.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new ClickHandler(dialog, new GDriveSignInCallback(activity, 1)));
    }
}
