/*
 * Backs up and restores the reminder database by hand: sharing out an exported copy, and taking
 * one back in either from a share intent or from a file picked through a chooser. A shared file
 * follows onCreate, copyUriToTempFile, then isValidDatabase, then a confirmation dialog, while a
 * picked file comes back through chooserLauncher to its BackupManualHelper callback.
 * importDatabase reads every tREMINDER row of a backup file into Reminder objects before writing
 * anything through dbHelper. dbHelper is only assigned in onCreate, so the click handlers and
 * importDatabase depend on onCreate having run first.
 */
package backup;

import util.InsetsUtils;

import app.dispatch.DataSource;

import alarm.clock.calendar.reminder.pro.R;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackPressCallback;

import fenrerix.BackupFileProvider;
import fenrerix.BackupManualHelper;

import com.google.android.gms.internal.auth.NotificationHelper;

import androidx.appcompat.app.AppCompatActivity;

import alerts.AlertHelper;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import home.Activity_List;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.DeleteConfirmListener;

import confirm.ConfirmDialog;

public class Activity_Backup_Manual extends AppCompatActivity {
    /**
     * Log tag for the validation messages in isValidDatabase.
     */
    public final String TAG = Activity_Backup_Manual.class.getName();
    public static final int NO_FLAG = 0;
    /**
     * Final, so it has to be registered in the constructor; registering before the activity is
     * started is what registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> chooserLauncher;
    /**
     * Every entry is an accepted type for an incoming share in onCreate, matched as an exact
     * string; index 2 is the type given to outgoing backups and index 0 the type of the generic
     * restore picker.
     */
    public final String[] mimeTypes = {
            "application/octet-stream",
            "application/vnd.sqlite3",
            "application/x-sqlite3",
            "*/*"
    };

    public DataSource dbHelper;

    public Activity_Backup_Manual(){
        new File(
                Environment.getDataDirectory() +
                        "/data/alarm.clock.calendar.reminder.pro/databases/DB_REMINDER"
        );
        // Results of the restore chooser started in OnClick_Restore are delivered to this
        // BackupManualHelper.
        chooserLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new BackupManualHelper(0, this)
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NotificationHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backup_manual_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        View root = findViewById(R.id.rootLayout);
        InsetsUtils.applyToolbarInsets(toolbar);
        InsetsUtils.applyRootInsets(root);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // remove "<" if not needed
        }

        Context context = getApplicationContext();
        dbHelper = new DataSource(context);
        String action;

        // Import
        Intent intent = getIntent();
        action = intent.getAction();
        // Only a share intent starts an import; opening the screen any other way skips straight to
        // registering the back handler.
        if (Intent.ACTION_SEND.equals(action) ) {

            String type = intent.getType();

            // A missing type, or one not in mimeTypes, gets the incompatible-file alert and no
            // copy is made.
            if (type == null || !Arrays.asList(mimeTypes).contains(type)) {
                // handle errors
                AlertHelper.showAlert(this,
                        getString(R.string.alert_file_not_compatable),
                        getString(R.string.alert_invalid_file)
                );
            } else {
                Uri streamUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

                // Null when the stream extra is missing, points inside the app's own data dirs, or
                // cannot be opened; isValidDatabase then fails on the null file, shows its alert
                // and returns false.
                File temp_db = copyUriToTempFile(streamUri);

                // isValidDatabase shows its own alert on failure, so nothing else is needed in the
                // false branch.
                if (isValidDatabase(temp_db)) {

                    String confirmTxt;
                    // The wording depends on the current store: 0 reminders gives
                    // confirm_import_all, while 1 or more gives confirm_import_all_extra.
                    if (0 == DatabaseUtils.queryNumEntries(
                            ((ReminderStore) dbHelper.store).getReadableDatabase(),
                            "tREMINDER"
                    )) {
                        confirmTxt = getString(R.string.confirm_import_all);
                    } else {
                        confirmTxt = getString(R.string.confirm_import_all_extra);
                    }

                    // The import itself is left to the listener, which is handed the validated
                    // temp file.
                    ConfirmDialog.show(this,
                            confirmTxt,
                            new DeleteConfirmListener(
                                    this,
                                    temp_db,
                                    5,
                                    false
                            )
                    );
                }
            }
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 5));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up goes to the reminder list and closes this screen; returning true stops the default up
        // handling.
        startActivity(new Intent(this, Activity_List.class));
        finish();
        return true;
    }

    public void OnClick_Backup(View some) {

        try {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(69, 10));

            // Counting rows in tREMINDER avoids loading every reminder just to test for an empty
            // store.
            long rows = DatabaseUtils.queryNumEntries(
                    ((ReminderStore) dbHelper.store).getReadableDatabase(),
                    "tREMINDER"
            );

            if (0 == rows) {
                // must handle the case where reminders dont exist
                AlertHelper.showAlert(this,
                        getString(R.string.alert_no_reminders_to_backup),
                        getString(R.string.alert_no_reminders));
                return;
            }

            String message;

            message = getString(R.string.backup_email_content)
                    + "\n\n"
                    + getString(R.string.backup_email_applink_free)
                    + "\n "
                    + getString(R.string.app_url_free)
                    + "\n\n"
                    + getString(R.string.backup_email_applink_pro)
                    + "\n "
                    + getString(R.string.app_url_pro)
            ;

            BackupFileProvider bfp = new BackupFileProvider();
            // The URI of the exported database goes in the share intent;
            // FLAG_GRANT_READ_URI_PERMISSION below lets the receiving app read it.
            Uri uri = bfp.exportDatabaseUri(this);

            Intent emailIntent;
            emailIntent = new Intent(Intent.ACTION_SEND);

            emailIntent.setType(mimeTypes[2]);
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "BACKUP_REMINDER_MADE_EASY.db");
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent chooser = Intent.createChooser(emailIntent, getString(R.string.chooser_send_file));
            ArrayList<ComponentName> targets = new ArrayList<ComponentName>();
            // This activity accepts ACTION_SEND imports itself, so it is excluded to keep the
            // chooser from offering to send the backup straight back in.
            targets.add(new ComponentName(getPackageName(), getClass().getName()));

            String[] remove_packages = {
                    // AI packages
                    "com.openai.chatgpt",
                    "com.google.android.apps.bard",
                    "com.microsoft.bing",
                    "com.anthropic.claude",
                    "com.character.ai",
                    "com.perplexity.client",

                    // Misc
                    "com.viber.voip",
                    "com.skype.m2",
                    "com.imo.android.imoim",

                    // Video players
                    "org.videolan.vlc",
                    "com.kmplayer",
                    "com.mxtech.videoplayer.ad",

                    // Gallery
                    "com.google.android.apps.photos",

                    // Document viewers
                    "cn.wps.moffice_eng",
                    "com.root.clean.boost.explorer.filemanager",
                    "cobos.svgviewer",
                    "com.adobe.reader",
                    "com.microsoft.office.officehubrow",
                    "com.google.android.apps.docs.editors.slides",
                    "com.google.android.keep",
                    "com.evernote",
                    "com.notion.id",
                    "com.android.printspooler",
                    "com.hp.android.printservice" // HP
            };
            for (String current : remove_packages) {
                // Each listed package is added as a component with an empty class name.
                targets.add(new ComponentName(current, ""));
            }
            chooser.putExtra(
                    Intent.EXTRA_EXCLUDE_COMPONENTS,
                    targets.toArray(new ComponentName[] {})
            );
            // Any exception above, including from the export or the count, is only logged: the
            // user gets no alert.
            startActivity(chooser);
        } catch (Exception e) {
            String msg = e.getMessage();
            if(msg == null) {
                msg = "Error";
            }
            Log.e("OnClick_Backup", msg);
        }

    }

    public void OnClick_CloudBackup(View someView) {
        // Switches to the cloud backup screen and closes this one; that screen's up action opens
        // this one again.
        startActivity(new Intent(this, Activity_Backup_GDrive.class));
        finish();
    }

    public void OnClick_Restore(View some) {

        // Offer a list of apps that can pick the backup file.

        String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();

        // The first entry becomes the chooser's main intent and the rest become extra options, so
        // the order of additions sets which one leads.
        List<Intent> intentList = new ArrayList<Intent>();
        Intent intent;

        // Alternate Google Files intent
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setPackage("com.google.android.apps.docs");
        intent.setType("application/octet-stream");
        intentList.add(intent);

        // One manufacturer's file manager uses its own pick action with a CONTENT_TYPE extra in
        // place of a MIME type.
        if ("samsung".equals(manufacturer)) {
            intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            intent.putExtra("CONTENT_TYPE", "application/octet-stream");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intentList.add(intent);
        }

        // Generic GET_CONTENT for application/octet-stream, offered on every device.
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeTypes[0]);
        intentList.add(intent);

        // Amazon Drive intent
        intent = new Intent(Intent.ACTION_PICK);
        intent.setType("*/*");
        intent.setPackage("com.amazon.drive");
        intentList.add(intent);

        // Specific to Android 10
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // Microsoft OneDrive intent
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/octet-stream");
            intent.setPackage("com.microsoft.skydrive");
            intentList.add(intent);

            // Dropbox intent
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/octet-stream");
            intent.setPackage("com.dropbox.android");
            intentList.add(intent);

            // Mega intent
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("application/octet-stream");
            intent.setPackage("mega.privacy.android.app");
            intentList.add(intent);
        }

        // Add file manager apps that handle ACTION_PICK,
        // skipping cleaner and booster apps.
        intent = new Intent(Intent.ACTION_PICK);
        PackageManager pm = getPackageManager();
        // The query intent has no type or data, so it matches activities that declare a bare
        // ACTION_PICK.
        List<ResolveInfo> resInfoList=pm.queryIntentActivities(intent, 0);

        for (ResolveInfo info : resInfoList) {

            // Get the package name.
            String packageName = info.activityInfo.packageName;
            String file_info = packageName.toLowerCase();

            // Package names are matched case-insensitively: "com.example.filemanager" is kept,
            // while "com.example.filecleaner" and "com.example.boostfiles" are dropped.
            if(file_info.contains("file") && !file_info.contains("clean") && !file_info.contains("boost")) {
                ComponentName pairs = new ComponentName(packageName, info.activityInfo.name);
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setComponent(pairs);

                i.setType("*/*");
                i.setPackage(packageName);
                intentList.add(i);
            }
        }

        // At least three intents are always in the list (two GET_CONTENT and one PICK before the
        // loop), so remove(0) cannot hit an empty list.
        Intent chooser = Intent.createChooser(
                intentList.remove(0), // pull the first option as activity
                getString(R.string.chooser_app_select_file)
        );
        chooser.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intentList.toArray(new Parcelable[] {})
        );

        // Send the chooser
        chooserLauncher.launch(chooser);

        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The vibration happens after the chooser is launched, not before it.
        vibrator.vibrate(VibrationEffect.createOneShot(69, 10));
    }

    /**
     * Copies the picked content into a new temp file named with the prefix "sqlite" and returns
     * it. It returns null for file Uris inside the app's own data dirs, so a share cannot feed the
     * app's private files back in as a backup, and for a missing Uri or one that cannot be opened.
     */
    public final File copyUriToTempFile(Uri uri) {
        if (uri == null || isAppPrivateFileUri(uri)) {
            return null;
        }
        InputStream is = null;
        try {
            is = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
        // 1 Now you have a InputStream, so create a temp file
        File tempFile = null;
        try {
            // Created in the default temp directory; on failure tempFile stays null and the lines
            // below go on with it.
            tempFile = File.createTempFile("sqlite","");
        }catch (IOException e) {
            e.printStackTrace();
        }
        //then 2 copy your inputstream to a outputstream save to the temp file

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tempFile);
        } catch (FileNotFoundException  e) {
            e.printStackTrace();
        }
        // Copies in 1024-byte chunks until read returns 0 or less, or throws.
        byte[] buf = new byte[1024];
        int len = 0;
        do {
            try {
                // A read of 0 or less ends the copy.
                len = is.read(buf, 0, 1024);
                if (len <= 0) {
                    break;
                }
            } catch (IOException e) {
                // a failed read ends the copy
                e.printStackTrace();
                break;
            }
            try {
                // A failed write is only logged and the loop reads on, so the temp file can come
                // out short; isValidDatabase is what catches that.
                out.write(buf, 0, len);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } while (true);

        try {
            // Both streams are closed one after the other, each in its own try, so a failure
            // closing the input still lets the output close.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //finally  you get a effective File and return it
        return tempFile;
    }

    private boolean isAppPrivateFileUri(Uri uri) {
        // Only file-scheme URIs are inspected; content URIs and any other scheme return false and
        // go on to be copied.
        if (uri == null || !ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        String path = uri.getPath();
        if (path == null) {
            // A file URI with no path cannot be checked, so it counts as private and is rejected.
            return true;
        }
        try {
            // Canonical paths resolve ".." and symlinks, so a path that climbs back into the data
            // dir is still recognised.
            String target = new File(path).getCanonicalPath();
            List<String> dirs = new ArrayList<>();
            dirs.add(getApplicationInfo().dataDir);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The device-protected data dir is its own directory, added from API 24 up.
                dirs.add(getApplicationInfo().deviceProtectedDataDir);
            }
            for (String dir : dirs) {
                if (dir == null) {
                    continue;
                }
                String base = new File(dir).getCanonicalPath();
                // The added separator stops prefix tricks: with base "/data/user/0/app", the
                // target "/data/user/0/appx/db" fails, while "/data/user/0/app/db" matches.
                if (target.equals(base) || target.startsWith(base + File.separator)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            // A path that cannot be canonicalised is treated as private and rejected.
            return true;
        }
    }

    public final boolean isValidDatabase(File file) {
        SQLiteDatabase checkDB = null;
        Cursor cursor = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(
                    file.getPath(), null, SQLiteDatabase.OPEN_READONLY
            );

            // Opening read-only and querying tREMINDER rejects any file that is not SQLite or has
            // no such table, before the column check runs.
            cursor = checkDB.query(true,
                    "tREMINDER", null, null, null,
                    null, null, null, null
            );

            String[] columns = ReminderStore.COLUMN_NAMES;
            // Each of the first 13 names in ReminderStore.COLUMN_NAMES must exist, or
            // getColumnIndexOrThrow throws IllegalArgumentException, logged as the wrong kind of
            // database.
            for (int i = 0; i < 13; i++) {
                cursor.getColumnIndexOrThrow(columns[i]);
            }

            checkDB.close();
            cursor.close();

            return true;
        } catch (IllegalArgumentException iae) {
            Log.d(TAG, "Database valid but not the right type");
            iae.printStackTrace();
        } catch (SQLiteException e) {
            Log.d(TAG, "Database file is invalid."+e.getMessage());
            e.printStackTrace();
        } catch (Exception ex) {
            Log.d(TAG, "checkDbIsValid encountered an exception");
            ex.printStackTrace();
        }
        // Reached only on failure; resources are released whichever of the three catches ran.
        if (cursor != null) cursor.close();
        if (checkDB != null) checkDB.close();

        // Every failure, including a null file, ends with the same incompatible-file alert and
        // false.
        AlertHelper.showAlert(this,
                getString(R.string.alert_file_not_compatable),
                getString(R.string.alert_invalid_file)
        );

        return false;
    }

    public final void importDatabase(File backupFile) {
        // Reminders already stored are read before replaceReminders runs, so they can be handed
        // back afterwards.
        ArrayList<Reminder> existingReminderList = dbHelper.getAllReminders();
        ArrayList<Reminder> newRecordList = new ArrayList<>();
        SQLiteDatabase importDB = null;
        Cursor importDBCursor = null;

        try {
            String currentDBPath = backupFile.getPath();
            importDB = SQLiteDatabase.openDatabase(
                    currentDBPath, null, SQLiteDatabase.OPEN_READONLY
            );

            importDBCursor = importDB.query(true,
                    "tREMINDER", null, null,
                    null, null, null, null, null
            );

            // Columns are looked up by name, so their order in the backup does not matter; a
            // missing one gives -1, and reading that index throws into the catch.
            int cNewTitle = importDBCursor.getColumnIndex("cTITLE");
            int cNewDesc = importDBCursor.getColumnIndex("cDESC");
            int cNewFirstRun = importDBCursor.getColumnIndex("cFIRST_RUN");
            int cNewNextRun = importDBCursor.getColumnIndex("cNEXT_RUN");
            int cNewEndDate = importDBCursor.getColumnIndex("cEND_DATE");
            int cNewAdvanceRun = importDBCursor.getColumnIndex("cADVANCE_RUN");
            int cNewAdvanceRunDesc = importDBCursor.getColumnIndex("cADVANCE_RUN_DESC");
            int cNewRepeatType = importDBCursor.getColumnIndex("cREPEAT_TYPE");
            int cNewRepeatDesc = importDBCursor.getColumnIndex("cREPEAT_DESC");
            int cNewRepeatFrequency = importDBCursor.getColumnIndex("cREPEAT_FREQ");
            int cNewCategory = importDBCursor.getColumnIndex("cCATEGORY");
            int cNewStatus = importDBCursor.getColumnIndex("cSTATUS");

            if (importDBCursor.moveToFirst()) {

                do {
                    Reminder reminder = new Reminder();
                    reminder.title = importDBCursor.getString(cNewTitle);
                    reminder.description = importDBCursor.getString(cNewDesc);
                    // Numeric fields are stored as text and parsed; a null or non-numeric value
                    // throws, lands in the catch and gets the corrupted-file alert.
                    reminder.firstRun = Long.parseLong(importDBCursor.getString(cNewFirstRun));
                    reminder.nextRun = Long.parseLong(importDBCursor.getString(cNewNextRun));
                    reminder.endDate = Long.parseLong(importDBCursor.getString(cNewEndDate));
                    reminder.advanceRun = Long.parseLong(importDBCursor.getString(cNewAdvanceRun));
                    reminder.advanceRunDesc = importDBCursor.getString(cNewAdvanceRunDesc);
                    reminder.repeatType = importDBCursor.getString(cNewRepeatType);
                    reminder.repeatDesc = importDBCursor.getString(cNewRepeatDesc);
                    reminder.repeatFreq = Integer.parseInt(importDBCursor.getString(cNewRepeatFrequency));
                    reminder.category = importDBCursor.getString(cNewCategory);
                    reminder.status = importDBCursor.getString(cNewStatus);

                    // Every row is parsed into the list before any write, so a bad row stops the
                    // import before replaceReminders runs.
                    newRecordList.add(reminder);
                } while (importDBCursor.moveToNext());
            }

            importDB.close();
            importDBCursor.close();

            // The parsed backup rows go to the store in one call, after the backup file and its
            // cursor are closed.
            dbHelper.replaceReminders(newRecordList);

        } catch (Exception e) {
            if (importDBCursor != null) importDBCursor.close();
            if (importDB != null) importDB.close();
            AlertHelper.showAlert(this,
                    getString(R.string.alert_file_corrupted),
                    getString(R.string.alert_invalid_file)
            );
            // On failure the existing reminders are not passed back either, since this return
            // comes before that step.
            return;
        }

        // Add the previously existing reminders back and reschedule.
        try {
            // Reminders read before the import go to saveAllReminders and then cancelAlarms, in
            // that order.
            dbHelper.saveAllReminders(existingReminderList);
            dbHelper.cancelAlarms(existingReminderList);
            AlertHelper.showAlert(this,
                    getString(R.string.alert_backup_success),
                    getString(R.string.alert_success)
            );
        } catch (Exception e) {
            // If that step throws, the import itself has already been written, so the message
            // still reports success and adds the restart notice.
            AlertHelper.showMessage(this,
                    getString(R.string.alert_backup_success) + "\n" + getString(R.string.alert_restart_device)
            );
        }
    }

}
