/*
 * Robolectric tests of the manual backup screen: one exports the reminder database through a
 * chooser and shares the resulting content URI back into the same screen to import it, the other
 * shares files that must be refused. Each test starts from a fresh store by clearing the
 * ReminderStore singleton. It counts tREMINDER rows straight from SQLite and reads the outcome
 * from the latest alert dialog's title.
 */
package backup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import alarm.clock.calendar.reminder.pro.R;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;

import app.dispatch.DataSource;
import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The manual backup exports the database and imports it back, and refuses other files. */
@RunWith(RobolectricTestRunner.class)
public class BackupManualTest {
    private Application app;

    @Before
    public void freshDatabase() {
        app = RuntimeEnvironment.getApplication();
        // Dropping the singleton makes the next getInstance open a store for this test's
        // application rather than one left over from an earlier test.
        ReminderStore.instance = null;
    }

    private long rows() {
        return DatabaseUtils.queryNumEntries(ReminderStore.getInstance(app).getReadableDatabase(), "tREMINDER");
    }

    private Activity_Backup_Manual shared(Uri uri) {
        // The share looks like one from another app: ACTION_SEND with the SQLite MIME type and the
        // file in EXTRA_STREAM; a null uri gives a share with no stream.
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/x-sqlite3").putExtra(Intent.EXTRA_STREAM, uri);
        Activity_Backup_Manual screen = Robolectric.buildActivity(Activity_Backup_Manual.class, share).setup().get();
        // Idling runs the work the screen queued on the main looper while handling the share, so
        // its dialog exists before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void exportedFileImportsBackItsReminders() {
        Reminder reminder = new Reminder();
        reminder.title = "Passport";
        reminder.description = "";
        reminder.repeatType = "NA";
        reminder.repeatDesc = "";
        reminder.advanceRunDesc = "";
        reminder.category = "C1";
        reminder.status = "A";
        // One day ahead, 86,400,000 ms, so the reminder lies in the future when saved.
        reminder.firstRun = reminder.nextRun = System.currentTimeMillis() + 86_400_000L;
        new DataSource(app).saveReminder(reminder);

        Activity_Backup_Manual screen = Robolectric.buildActivity(Activity_Backup_Manual.class).setup().get();
        screen.OnClick_Backup(null);
        // The backup starts a chooser, and the SEND intent it wraps sits in EXTRA_INTENT carrying
        // the exported file's URI.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("alarm.clock.calendar.reminder.pro", uri.getAuthority());

        // Emptying the table before the import makes the final count of 1 prove the row came from
        // the backup file.
        ReminderStore.getInstance(app).getWritableDatabase().delete("tREMINDER", null, null);
        shared(uri);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation queued on the main looper before the row count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rows());
        assertEquals(app.getString(R.string.alert_success), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aFileThatIsNotABackupIsRefused() throws Exception {
        // A .db name with text content, so refusal has to rest on the bytes rather than the file
        // extension.
        File text = new File(app.getCacheDir(), "notes.db");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a database".getBytes());
        }
        shared(Uri.fromFile(text));

        assertEquals(0, rows());
        assertEquals(app.getString(R.string.alert_invalid_file), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // a share with no stream, and a shared file that is gone, get the same alert
        for (Uri gone : new Uri[] {null, Uri.parse("content://alarm.clock.calendar.reminder.pro/files/gone.db")}) {
            // Clears the previous alert so the check below can only see a dialog raised by this
            // share.
            ShadowAlertDialog.reset();
            shared(gone);
            assertEquals(app.getString(R.string.alert_invalid_file), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
    }
}
