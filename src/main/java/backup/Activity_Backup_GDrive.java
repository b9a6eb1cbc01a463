package backup;

import app.dispatch.DataSource;

import alarm.clock.calendar.reminder.pro.R;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackPressCallback;

import fenrerix.BackupManualHelper;
import fenrerix.GDriveBackupTask;
import fenrerix.GDriveSignInCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.internal.auth.NotificationHelper;
import com.google.android.material.button.MaterialButton;

import alerts.AlertHelper;

import app.reminder.data.ReminderStore;

import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.Joiner;
import com.google.api.client.util.Preconditions;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.FileList;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executors;

import util.InsetsUtils;

/**
 * Screen for backing up and restoring reminders through the Drive appdata space. Login, backup and
 * restore share one sign-in launcher, so the pending action records what to do after sign-in
 * succeeds.
 */
public class Activity_Backup_GDrive extends AppCompatActivity {

    public MaterialButton btnLogin;
    public MaterialButton btnLogout;
    public GoogleSignInClient signInClient;
    public ActivityResultLauncher<Intent> loginLauncher, restoreLauncher;
    public DataSource dbHelper;

    // 1=Login
    // 2=Backup
    // 3=Restore
    public int pendingAction = 1;

    /**
     * Not read anywhere in this class.
     */
    public static final int NO_FLAG = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState){
        NotificationHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backup_gdrive_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        View root = findViewById(R.id.rootLayout);
        InsetsUtils.applyToolbarInsets(toolbar);
        InsetsUtils.applyRootInsets(root);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // remove "<" if not needed
        }

        btnLogin = findViewById(R.id.btn_login);
        btnLogout = findViewById(R.id.btn_logout);

        // Registered after the buttons are bound, so the back handler can find a fully built
        // screen.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 4));

        Context context = getApplicationContext();
        dbHelper = new DataSource(context);

        // Both launchers must be registered here in onCreate; registering them after the activity
        // is started throws. Login results go to callback mode 1 and restore results to mode 2.
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new GDriveSignInCallback(this, 1));
        restoreLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new GDriveSignInCallback(this, 2));

        /*
         Step 1: Create GoogleSignInOptions object.
         This bundles together some details around what scope you want.
        */
        GoogleSignInOptions defaults = GoogleSignInOptions.DEFAULT_SIGN_IN;
        new HashSet<>();
        new HashMap<>();
        Preconditions.checkNotNull(defaults);
        // The default options are copied field by field into a fresh builder state, so the shared
        // default instance is never changed.
        ArrayList defaultScopes = defaults.getScopes();
        HashSet scopeSet = new HashSet<>(defaultScopes);
        boolean idTokenRequested = defaults.isIdTokenRequested();
        Account account = defaults.getAccount();
        // The default scope and the drive.appdata scope are both requested. With only appdata, the
        // app can see its own hidden files and no other Drive content.
        scopeSet.add(new Scope(Scopes.EMAIL));
        Scope driveScope = new Scope(DriveScopes.DRIVE_APPDATA);
        Scope[] extraScopes = new Scope[0];
        scopeSet.add(driveScope);
        scopeSet.addAll(Arrays.asList(extraScopes));
        // If both scopes of this pair are present, the narrower one is dropped so the consent
        // screen does not ask for the same access twice.
        if (scopeSet.contains(new Scope(Scopes.GAMES))) {
            Scope liteScope = new Scope(Scopes.GAMES_LITE);
            if (scopeSet.contains(liteScope)) {
                scopeSet.remove(liteScope);
            }
        }
        // An ID token request also needs this scope whenever no account is fixed or other scopes
        // are asked for.
        if (idTokenRequested && (account == null || !scopeSet.isEmpty())) {
            scopeSet.add(new Scope(Scopes.OPEN_ID));
        }
        ArrayList scopeList = new ArrayList<>(scopeSet);
        // The scope set is turned into a list, then into the builder's arguments.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(defaults)
                .requestScopes(driveScope, (Scope[]) scopeList.toArray(new Scope[0])).build();
        /*
         Step 2: Create a SignInClient object.
         Just pass in the current Activity (this) and the signInOptions from Step 1.
        */
        signInClient = GoogleSignIn.getClient(this, signInOptions);

        // Shows the button that matches a sign-in that may still be cached from an earlier
        // session.
        updateLoginButtons();
    }


    @Override
    public final boolean onSupportNavigateUp() {
        // Up goes back to the manual backup screen and finishes this one, so it does not stay on
        // the back stack.
        startActivity(new Intent(this, Activity_Backup_Manual.class));
        finish();
        return true;
    }


    /**
     * Bound from the layout. Sign-in needs the network, so the check runs before the intent is
     * launched.
     */
    public void OnClick_Login(View some) {

        if (!isOnline()) {
            AlertHelper.showMessage(this,
                    getString(R.string.msg_no_internet)
            );
            return;
        }

        /*
         Step 3 of in the login flow: Launch an Intent to kick off the
         sign-in / consent flows. When the Intent completes, the code
         in your callback processes the returned data.
        */
        loginLauncher.launch(signInClient.getSignInIntent());
    }

    /**
     * Signs out and reports the result to callback mode 3, which is expected to refresh the
     * buttons.
     */
    public void OnClick_Logout(View some){

        // First confirm the caller is online
        if(!isOnline()) {
            AlertHelper.showMessage(this, getString(R.string.msg_no_internet));
            return;
        }

        /*
         Sign out and deliver the result to the callback.
        */
        Task task = signInClient.signOut();

        // Attach listener to task
        GDriveSignInCallback callback = new GDriveSignInCallback(this, 3);

        /*
         Force the listener to have the lifecycle of this activity.
        */
        // Deliver the result to the callback if the task has already completed.
        task.addOnCompleteListener(this, callback);
    }

    /**
     * Vibrates for 69 ms at amplitude 10 (of 1 to 255) as feedback, even when the network check
     * then fails.
     */
    public void OnClick_Backup(View some) {


        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(69, 10));

        // First confirm the caller is online
        if(!isOnline()) {
            AlertHelper.showMessage(this, getString(R.string.msg_no_internet));
            return;
        }

        // The next action will be a backup
        pendingAction = 2;

        /*
         If the user isn't signed in, start the sign-in flow first.
        */
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // Backup waits for sign-in; the callback resumes the flow using pendingAction.
        if( account == null ) {
            loginLauncher.launch(signInClient.getSignInIntent());
            return;
        }

        checkRemindersBeforeBackup();
    }

    public void OnClick_Restore(View some) {

        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(69, 10));

        // First confirm the caller is online
        if(!isOnline()) {
            AlertHelper.showMessage(this, getString(R.string.msg_no_internet));
            return;
        }

        // The next action will be a restore
        pendingAction = 3;

        /*
         If the user isn't signed in, start the sign-in flow first.
        */
        GoogleSignInAccount account =  GoogleSignIn.getLastSignedInAccount(this);
        if( null == account ) {
            loginLauncher.launch(signInClient.getSignInIntent());
            return;
        }

        // Drive calls block, so the restore runs on its own thread. Task mode 2 is the restore;
        // mode 0 is the backup.
        Executors.newSingleThreadExecutor().execute(new GDriveBackupTask(this, 2));
    }

    /**
     * Exactly one of the two buttons is visible at a time. When signed in, the logout button shows
     * the account value l.
     */
    public final void updateLoginButtons() {
        GoogleSignInAccount googleAcct = GoogleSignIn.getLastSignedInAccount(this);
        if (null != googleAcct) {
            // Set the name against the "Logout" button.
            btnLogout.setText(googleAcct.getEmail());
            btnLogout.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
        } else {
            btnLogout.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }

    public final void checkRemindersBeforeBackup() {
        // Count reminders without loading them all on the UI thread.
        SQLiteDatabase db = ((ReminderStore) dbHelper.store).getReadableDatabase();
        // Counts rows in SQL rather than loading every reminder.
        long count = DatabaseUtils.queryNumEntries(db, "tREMINDER");

        // An empty table is not uploaded, so an existing cloud backup is never replaced by an
        // empty one.
        if (count == 0) {
            AlertHelper.showAlert(this,
                    getString(R.string.alert_no_reminders_to_backup),
                    getString(R.string.alert_no_reminders));
            return;
        }

        Executors.newSingleThreadExecutor().execute(new GDriveBackupTask(this, 0));
    }

    public final Drive buildDriveService(GoogleSignInAccount googleAccount) {
        // Must match the drive.appdata scope requested at sign-in, or the token will not cover the
        // appdata space.
        Collection<String> SCOPES = Collections.singleton("https://www.googleapis.com/auth/drive.appdata");
        InsetsUtils.checkArgument(
                SCOPES != null && SCOPES.iterator().hasNext()
        );

        String scope = "oauth2: " + Joiner.on(' ').join(SCOPES);
        DataSource credential = new DataSource(this, scope);

        // With no value l on the account, the credential has no account name to fetch a token for.
        Account acct = (googleAccount.getEmail() == null) ? null :
                new Account(
                        googleAccount.getEmail(),
                        "com.google"
                )
        ;
        credential.cache = (acct == null) ? null : acct.name;

        NetHttpTransport transport = new NetHttpTransport();
        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();

        // Use the mTLS endpoint only when it is always requested
        String mtlsMode = System.getenv("GOOGLE_API_USE_MTLS_ENDPOINT");
        if (mtlsMode == null) {
            mtlsMode = "auto";
        }
        String rootUrl;
        if (!"always".equals(mtlsMode)) {
            "auto".equals(mtlsMode);
            rootUrl = "https://www.googleapis.com/";
        } else {
            rootUrl = "https://www.mtls.googleapis.com/";
        }

        // The Drive stand-in (stubs/drivestub) is reached through this setting.
        rootUrl = System.getProperty("drive.rootUrl", rootUrl);

        Drive.Builder builder = new Drive.Builder(
                transport,
                jsonFactory,
                credential);
        builder.setRootUrl(rootUrl);
        builder.setApplicationName("Reminder App");

        return builder.build();
    }


    /**
     * A file is accepted only if it opens as SQLite and its tREMINDER table has the first 13
     * columns of ReminderStore.COLUMNS. It runs off the UI thread, so the failure message is
     * posted back to it.
     */
    public final boolean isValidBackupFile(File file) {
        SQLiteDatabase checkDB = null;
        Cursor cursor = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            // On failure past this point the catch closes the cursor and database.
            cursor = checkDB.query(true, "tREMINDER",null,null,null,null,null,null,null);
            String[] columns = ReminderStore.COLUMN_NAMES;
            for (int i = 0; i < 13; i++) {
                cursor.getColumnIndexOrThrow(columns[i]);
            }
            cursor.close();
            checkDB.close();
            return true;
        }  catch (Exception e){
            if (cursor != null) cursor.close();
            if (checkDB != null) checkDB.close();
            // report the invalid file on the main/ui thread
            runOnUiThread(new GDriveBackupTask(this, 1));
        }
        return false;
    }

    /**
     * True when a network connection is up.
     */
    public final boolean isOnline() {
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Overwrites destFile. Both channels are closed by the try-with-resources block, even when the
     * transfer fails.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        try (FileChannel source = new FileInputStream(sourceFile).getChannel();
             FileChannel destination = new FileOutputStream(destFile).getChannel()) {
            destination.transferFrom(source, 0, source.size());
        }

    }

    /**
     * Keeps one backup only: the first file found in appdata is overwritten, and a new one is
     * created only when none exists. This blocks on the network, so callers must run it off the
     * main thread.
     */
    public static void uploadToDrive(Drive service, File file) throws IOException {

        // Attempt to identify an existing backup file
        // We only want to keep the app backup in one place

        // Setup a query
        Drive.Files.List list = service.files().list();
        list.setSpaces("appDataFolder");
        list.setFields("files(id, name)");
        FileList result = list.execute();

        FileContent fileContent = new FileContent("application/x-sqlite3", file);

        // A null file list is treated the same as an empty one.
        if( result.getFiles()==null || result.getFiles().isEmpty()) {
            // We didn't find a file - so create a new one
            // We set the metadata here (only required with new files)
            com.google.api.services.drive.model.File body = new com.google.api.services.drive.model.File();
            /*
             The reminder files are placed in the appdata space.
            */
            body.setName(file.getName());
            // The parent must be appDataFolder, or the file lands in the user's visible Drive
            // instead of the app's hidden space.
            body.setParents(Collections.singletonList("appDataFolder"));

            Drive.Files.Create request = service.files().create(body, fileContent);
            request.execute();
        } else {
            // We have found a file - lets update it rather than adding a second.
            Drive.Files files = service.files();
            // Get the file ID
            String id = result.getFiles().get(0).getId();

            // Return values are not used, only the exception thrown on failure
            files.update(id, null, fileContent).execute();
        }
    }


}
