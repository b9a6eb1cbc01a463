/*
 * Runs one step of a Google Drive backup or restore, chosen by mode. Mode 0 uploads the local
 * reminder database, and mode 2 lists the app data folder, downloads the first file to a temporary
 * file and, if it is valid, replaces the local database. The other modes only show result alerts.
 * The network modes post follow-up instances or UiTasks back with runOnUiThread, and an auth error
 * launches the activity's restoreLauncher with the recovery intent.
 */
package fenrerix;

import alarm.clock.calendar.reminder.pro.R;

import alerts.AlertHelper;

import android.util.Log;

import app.reminder.data.ReminderStore;

import app.auth.AuthExceptionWrapper;

import backup.Activity_Backup_GDrive;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import uitasks.UiTask;

public final class GDriveBackupTask implements Runnable {
    /**
     * 0 uploads, 1 shows the incompatible-file alert, 2 restores, 3 shows success, 4 shows that no
     * backup was found, and any other value shows the restore failure alert.
     */
    public final int mode;
    public final Activity_Backup_GDrive activity;

    public GDriveBackupTask(Activity_Backup_GDrive activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                    // upload the local database to Drive
                    try {
                        // The Drive client is built from the last signed-in Google account on each
                        // run.
                        Drive service = activity.buildDriveService(GoogleSignIn.getLastSignedInAccount(activity));
                        Activity_Backup_GDrive.uploadToDrive(service, activity.getDatabasePath("DB_REMINDER"));
                        activity.runOnUiThread(new GDriveBackupTask(activity, 3));
                    } catch (AuthExceptionWrapper e) { // Auth required
                        activity.restoreLauncher.launch(e.getIntent());
                    } catch (Exception e) {
                        Log.e("GDrive_Backup", "Backup Failed", e);
                        activity.runOnUiThread(new UiTask(activity, 9, e));
                    }
                break;
            case 1:
                    AlertHelper.showAlert(activity, activity.getString(R.string.alert_file_not_compatable), activity.getString(R.string.alert_invalid_file));
                break;
            case 2:
                    try {
                        Drive service = activity.buildDriveService(GoogleSignIn.getLastSignedInAccount(activity));

                        // Find the backup
                        Drive.Files.List request = service.files().list();
                        request.setFields("files(id, name)");
                        // The appDataFolder space holds files only this app can reach, and the
                        // fields limit each listed entry to its id and name.
                        request.setSpaces("appDataFolder");
                        FileList files = request.execute();

                        if (files.getFiles() != null && !files.getFiles().isEmpty()) {
                            // Download Logic
                            File tempFile = File.createTempFile("gdrive_restore", ".db", activity.getCacheDir());
                            // Try-with-resources closes the stream, so the whole download is
                            // flushed before the file is checked.
                            try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                                Drive.Files filesApi = service.files();
                                // Only the first listed file is restored; when several exist, the
                                // one chosen follows the order of Drive's listing.
                                String fileId = files.getFiles().get(0).getId();
                                filesApi.get(fileId).executeMediaAndDownloadTo(outputStream);
                            }

                            // An invalid download is dropped (isValidBackupFile has posted the
                            // incompatible-file alert), and the live database is left as it was.
                            if (activity.isValidBackupFile(tempFile)) {
                                // Active ids are read before the store is closed and its file
                                // replaced, so they describe the reminders as they were before the
                                // restore; they are handed to UiTask 10.
                                ArrayList list = activity.dbHelper.loadActiveIds();
                                // The open database is closed before its file is replaced.
                                ReminderStore.getInstance(activity).close();
                                Activity_Backup_GDrive.copyFile(tempFile, activity.getDatabasePath("DB_REMINDER"));
                                activity.runOnUiThread(new UiTask(activity, 10, list));
                            }
                        } else {
                            // A null or empty listing runs mode 4 on the UI thread.
                            activity.runOnUiThread(new GDriveBackupTask(activity, 4));
                        }
                    } catch (AuthExceptionWrapper e) { // Auth required
                        activity.restoreLauncher.launch(e.getIntent());
                    } catch (Exception e) {
                        Log.e("GDrive_Backup", "Restore Failed", e);
                        // Failures while listing, downloading, checking or copying post mode 5,
                        // which falls to the default restore failure alert.
                        activity.runOnUiThread(new GDriveBackupTask(activity, 5));
                    }
                break;
            case 3:
                    // SUCCESS
                    AlertHelper.showAlert(activity, activity.getString(R.string.alert_backup_success2), activity.getString(R.string.alert_success));
                break;
            case 4:
                    // No Backup Found
                    AlertHelper.showMessage(activity, activity.getString(R.string.alert_no_backup_found_gdrive));
                break;
            default:
                    AlertHelper.showAlert(activity, activity.getString(R.string.alert_unable_to_restore), "Error");
                break;

        }
    }
}
