/*
 * Exercises Google Drive backup end to end against a LocalDriveServer that keeps its files in a
 * temporary folder. The server's root URL is put in the drive.rootUrl system property for each
 * test and cleared afterwards. The test signs in through the SignInActivity result flow and tries
 * a restore before any backup exists. It then backs up a row inserted straight into tREMINDER,
 * deletes the row, restores it, and signs out. Each Drive outcome is read through dialogMessage,
 * which polls for the alert the background task raises.
 */
package backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import app.reminder.data.ReminderStore;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInActivity;

import drivestub.LocalDriveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign in, back up to Drive, restore (the reminder survives), restore with no backup, sign out. */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private LocalDriveServer drive;

    @Before
    public void localDrive() throws Exception {
        ReminderStore.instance = null;
        drive = new LocalDriveServer(folder.newFolder("appdata"));
        System.setProperty("drive.rootUrl", drive.rootUrl());
    }

    @After
    public void stop() {
        System.clearProperty("drive.rootUrl");
        drive.stop();
    }

    /** Idles the main looper until the background Drive task has shown its dialog. */
    private static String dialogMessage() throws InterruptedException {
        // Polls at most 200 times with 50 ms sleeps, about 10 seconds, idling the main looper each
        // pass so a dialog posted from the background task can appear; if none does, the next line
        // fails.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Resetting lets the next call wait for a fresh dialog; without it the loop would return
        // at once with this dialog's message.
        ShadowAlertDialog.reset();
        return message;
    }

    private static SQLiteDatabase db() {
        return ReminderStore.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    @Test
    public void backupRestoreRoundTrip() throws Exception {
        Activity_Backup_GDrive screen = Robolectric.buildActivity(Activity_Backup_GDrive.class).setup().get();

        screen.findViewById(R.id.btn_login).performClick();
        Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Running the sign-in activity on the intent the screen launched completes the sign-in
        // before the OK result is handed back to the screen.
        Robolectric.buildActivity(SignInActivity.class, signIn).setup();
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, screen.btnLogout.getVisibility());
        assertEquals(GoogleSignIn.LOCAL_EMAIL, screen.btnLogout.getText().toString());

        screen.OnClick_Restore(null);
        assertEquals(screen.getString(R.string.alert_no_backup_found_gdrive), dialogMessage());

        ContentValues row = new ContentValues();
        row.put("cTITLE", "Survivor");
        // An hour ahead, 3,600,000 ms.
        row.put("cNEXT_RUN", System.currentTimeMillis() + 3_600_000L);
        row.put("cSTATUS", "A");
        db().insert("tREMINDER", null, row);
        screen.OnClick_Backup(null);
        assertEquals(screen.getString(R.string.alert_backup_success2), dialogMessage());

        db().delete("tREMINDER", null, null);
        screen.OnClick_Restore(null);
        assertEquals(screen.getString(R.string.alert_backup_success), dialogMessage());
        // Exactly one Survivor row shows the restore brought back the deleted row without
        // duplicating it.
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "tREMINDER", "cTITLE='Survivor'"));

        screen.btnLogout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(GoogleSignIn.getLastSignedInAccount(screen));
        assertEquals(View.VISIBLE, screen.btnLogin.getVisibility());
        assertEquals(screen.getString(R.string.msg_signout_success), ShadowToast.getTextOfLatestToast());
    }
}
