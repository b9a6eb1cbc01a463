/*
 * Shows a fired reminder as a dialog-style activity over the lock screen, filled from the reminder
 * whose id arrives in the intent extras, and lets the user dismiss, snooze, share or open more
 * actions. onCreate reads the extras, loads the reminder from ReminderStore, and stores the id
 * both in notifId and in the title view's tag. The click handlers use notifId to cancel the
 * matching notification, and onWindowFocusChanged reads the tag to close the popup once the
 * reminder row is gone. hasNextRun is set only for repeating reminders and decides which extra
 * menu items appear. Back presses are swallowed, so leaving goes through the popup's own actions.
 */
package notify;

import alarm.clock.calendar.reminder.pro.R;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.internal.auth.NotificationHelper;
import com.google.android.material.card.MaterialCardView;

import reminder.ui.DateFormatter;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import app.reminder.list.OptionsMenuItemListener;

import java.util.ArrayList;
import java.util.List;

public class Notif_Popup extends AppCompatActivity {

    /**
     * End-date threshold meaning no end date: onCreate shows the end-date row only when
     * reminder.endDate is greater than this.
     */
    public static final int DEFAULT_VALUE = 0;
    public Context context;
    public TextView titleView;
    /**
     * Reminder id from the bID extra; it is also the notification id that Dismiss and Share
     * cancel. It stays 0 if the extra is absent, because Bundle.getInt defaults to 0.
     */
    public int notifId = 0;
    /**
     * Minutes to snooze. onCreate replaces it with the bSNOOZE_LEN extra, which is 0 if that key
     * is missing, and OnClick_Snooze forwards it unchanged to Notify_Snooze.
     */
    public int snoozeLength = 10;
    public TextView descView;
    /**
     * True only after onCreate has loaded a reminder whose repeatType is not "NA";
     * OnClick_MoreActions reads it later.
     */
    public boolean hasNextRun = false;

    public Notif_Popup() {
    }

    /**
     * Cancels this reminder's notification, gives a 69 ms one-shot vibration at amplitude 10, and
     * closes the activity. finishAndRemoveTask also removes the task from the recents list.
     */
    public void OnClick_Dismiss(View view) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notifId);
        Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mVibrator.vibrate(VibrationEffect.createOneShot(69, 10));
        finishAndRemoveTask();
    }

    /**
     * Opens the overflow menu from the notify_popup_more resource. The complete and skip-next-run
     * items are made visible only for repeating reminders; otherwise they keep the visibility set
     * in the menu resource.
     */
    public void OnClick_MoreActions(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.setOnMenuItemClickListener(new OptionsMenuItemListener(2, this));

        popup.inflate(R.menu.notify_popup_more);

        if (hasNextRun) {
            popup.getMenu().findItem(R.id.btn_complete).setVisible(true);
            popup.getMenu().findItem(R.id.btn_skip_nextrun).setVisible(true);
        }
        popup.show();
    }

    /**
     * Builds a plain-text share of the reminder and hands it to the system chooser. The body is a
     * banner with the app name, then the title, then the description only if it is non-empty. For
     * title "Call bank" and an empty description, the body ends right after "Call bank".
     */
    public void OnClick_Share(View view) {
        String shareBody = "===================\n" + getString(R.string.app_name_free) + "\n===================";

        shareBody = shareBody + "\n\n" + titleView.getText();
        // description
        if (!descView.getText().toString().equals("")) {
            shareBody = shareBody + "\n\n" + descView.getText();
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.chooser_shareapp_title));
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.putExtra(Intent.EXTRA_TITLE, titleView.getText());
        Intent chooser = Intent.createChooser(intent, getString(R.string.chooser_share));

        // Apps excluded from the share chooser
        List<ComponentName> excludedComponents = new ArrayList<>();
        excludedComponents.add(new ComponentName(this.getPackageName(), this.getClass().getName())); // Exclude own application

        String[] excludedApps = {
                "com.android.chrome", "com.anthropic.claude", "com.openai.chatgpt", "com.google.android.apps.bard", // Chrome and AI apps
                "com.microsoft.bing", "com.microsoft.appmanager", "com.google.android.apps.docs", // Microsoft apps and Google Docs
                "com.google.android.gms", "com.google.android.bt", "com.android.bluetooth", "com.samsung.android.app.sharelive", "com.samsung.android.allshare.service.fileshare", // Google, Bluetooth and Samsung sharing apps
                "com.viber.voip", "com.skype.m2", "com.imo.android.imoim", // Messaging and calling apps
                "org.videolan.vlc", "com.kmplayer", "com.google.android.apps.photos", "com.android.printspooler", "com.hp.android.printservice", // Media and printing apps
                "cn.wps.moffice_eng", "com.root.clean.boost.explorer.filemanager", "com.adobe.reader", // Office and file manager apps
                "com.google.android.googlequicksearchbox", "com.google.android.apps.searchlite" // Google search apps
        };
        // Add components to the excluded list
        for (String app : excludedApps) {
            excludedComponents.add(new ComponentName(app, ""));
        }
        // Set intent extras with excluded components
        chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponents.toArray(new ComponentName[0]));

        // Cancelling here, before finish() and startActivity, means the notification is gone
        // whether or not the user completes the share.
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notifId);
        finish();
        // startActivity still works after finish() because finish only schedules the activity's
        // destruction.
        startActivity(chooser);
    }

    /**
     * Hands the reminder id and current snooze length to Notify_Snooze under the same bID and
     * bSNOOZE_LEN keys this activity read, then finishes so only the snooze dialog stays on
     * screen.
     */
    public void OnClick_Snooze(View view) {
        Intent intent = new Intent(this, Notify_Snooze.class);
        intent.putExtra("bID", notifId);
        intent.putExtra("bSNOOZE_LEN", snoozeLength);
        startActivity(intent);
        finish();
    }

    /**
     * Sets up the lock-screen window first, then fills the views from the reminder. Everything
     * that reads the extras or the reminder sits in one try block. Any exception there, for
     * example from missing extras or a reminder that cannot be loaded, finishes the popup and
     * shows the already-deleted toast instead.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        NotificationHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        final Window window = this.getWindow();
        final Bundle bd = getIntent().getExtras();

        // Set the parameters (feature) to Popup  Activity to Show on LockScreen
        setShowWhenLocked(true);
        // Turns the screen on when the popup starts and asks the keyguard to dismiss; the null
        // callback means the result of that request is not observed.
        setTurnScreenOn(true);
        KeyguardManager mKeyMan = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        mKeyMan.requestDismissKeyguard(this, null);
        // Translucent status and navigation bars, together with the transparent window background
        // set after setContentView, let what is behind show through around the layout's own views.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        setContentView(R.layout.notify_popup);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // The application context is kept in a field because the click handlers use it to reach
        // the notification service.
        this.context = getApplicationContext();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Empty strings are the fallback when no format has been saved, and DateFormatter receives
        // them as they are.
        String dateFormat = prefs.getString(getString(R.string.key_dateFormat), "");
        String timeFormat = prefs.getString(getString(R.string.key_timeFormat), "");
        DateFormatter dateFormatter = new DateFormatter(context, dateFormat, timeFormat);
        ReminderStore reminderStore = ReminderStore.getInstance(context);

        titleView = findViewById(R.id.txtViewTitle);
        descView = findViewById(R.id.txtViewDesc);
        TextView txtViewNextRun = findViewById(R.id.txtViewNextRun);
        TextView txtViewEndDate = findViewById(R.id.txtViewEndDate);
        TextView repeatText = findViewById(R.id.txtViewRptDesc);
        TextView categoryIndicator = findViewById(R.id.tvCategory_pop);
        TextView popHeader = findViewById(R.id.popHeader);
        TextView popSubHeader = findViewById(R.id.popSubHeader);
        try {
            // Get data that was passed to the activity through the intent
            notifId = bd.getInt("bID");
            snoozeLength = bd.getInt("bSNOOZE_LEN");
            boolean isAdvanceNotify = bd.getBoolean("bIS_ADVANCE_NOTIFY");

            Reminder reminder = reminderStore.getReminder(notifId);
            titleView.setText(reminder.title);
            // The id is also stored as the title's tag, which onWindowFocusChanged reads to
            // recheck that the reminder still exists. If an exception occurs before this point,
            // the tag stays unset.
            titleView.setTag(notifId);

            // Advance notices get a different header and a visible subheader built from the
            // before_x_time string and advanceRunDesc. The header padding becomes mediumMargin on
            // the sides and tinyMargin on top.
            if (isAdvanceNotify) {
                popHeader.setText(R.string.label_advance_reminder);
                popSubHeader.setVisibility(View.VISIBLE);
                popSubHeader.setText(getString(R.string.before_x_time, reminder.advanceRunDesc));
                int tinyMargin = (int) getResources().getDimension(R.dimen.tinyMargin);
                int mediumMargin = (int) getResources().getDimension(R.dimen.mediumMargin);
                popHeader.setPadding(mediumMargin, tinyMargin, mediumMargin, 0);
            }

            repeatText.setText(getString(R.string.label_repeat) + ":  " + reminder.repeatDesc);

            // repeatType "NA" takes the scheduled-at branch and leaves hasNextRun false. Any other
            // value counts as repeating: it shows the next run and, when endDate is above
            // DEFAULT_VALUE, an end-date row.
            if (reminder.repeatType.equals("NA")) {
                txtViewNextRun.setText(getString(R.string.label_scheduled_at) + " " + dateFormatter.formatDateTime(reminder.nextRun));
            } else {
                hasNextRun = true;
                txtViewNextRun.setText(getString(R.string.label_next_run) + ":  " + dateFormatter.formatDateTime(reminder.nextRun));
                if (reminder.endDate > DEFAULT_VALUE) {
                    txtViewEndDate.setText(getString(R.string.label_enddate) + ":  " + dateFormatter.formatDateTime(reminder.endDate));
                    txtViewEndDate.setVisibility(View.VISIBLE);
                }
            }

            // Categories C1 to C4 show a coloured chip named by the user's saved category name, or
            // by a default string if none is saved; C4 also switches the text to black. Any other
            // category leaves the chip as the layout defines it. A null category makes the String
            // switch throw, which the catch below handles.
            switch (reminder.category) {// show Category name
                case "C1":
                    categoryIndicator.setVisibility(View.VISIBLE);
                    categoryIndicator.setText(prefs.getString("K_CategoryName_c1", getString(R.string.default_catName_1)));
                    categoryIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.category_1_label));
                    break;
                case "C2":
                    categoryIndicator.setVisibility(View.VISIBLE);
                    categoryIndicator.setText(prefs.getString("K_CategoryName_c2", getString(R.string.default_catName_2)));
                    categoryIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.category_2_label));
                    break;
                case "C3":
                    categoryIndicator.setVisibility(View.VISIBLE);
                    categoryIndicator.setText(prefs.getString("K_CategoryName_c3", getString(R.string.default_catName_3)));
                    categoryIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.category_3_label));
                    break;
                case "C4":
                    categoryIndicator.setVisibility(View.VISIBLE);
                    categoryIndicator.setText(prefs.getString("K_CategoryName_c4", getString(R.string.default_catName_4)));
                    categoryIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.category_4_label));
                    categoryIndicator.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                    break;
            }

            // The description view is only filled and shown when the text is non-empty; otherwise
            // it is left untouched.
            if (!reminder.description.isEmpty()) {
                descView.setText(reminder.description);
                descView.setVisibility(View.VISIBLE);
            }

            // Changing Bg for wide screens
            MaterialCardView mainCard = findViewById(R.id.card_view);
            // Runs on every layout pass of the card. Once the card's width exceeds 1300 pixels,
            // the background switches to the popdialog_bg2 drawable, and nothing here switches it
            // back if the card later gets narrower.
            mainCard.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (v.getWidth() > 1300) {
                    v.setBackground(ThemeUtil.getDrawable(this, R.attr.popdialog_bg2));
                }
            });

        } catch (Exception e) {
            // finish() comes first; the toast is made with the application context rather than the
            // finishing activity.
            finish();
            Toast.makeText(context, R.string.msg_reminder_alreadydeleted, Toast.LENGTH_LONG).show();
        }

        // An always-enabled callback that does nothing consumes every back press, so back never
        // closes the popup.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Do nothing so back button is disabled
            }
        });
    }


    /**
     * Each time the window regains focus, for example when another window on top closes, checks
     * that the reminder row still exists and finishes the popup if it does not. This way a
     * reminder deleted in the meantime does not stay on screen. A missing tag or any database
     * error is swallowed, and the popup stays open.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            // Only check when the window gains focus
            return;
        }

        try {
            ReminderStore reminderStore = ReminderStore.getInstance(getApplicationContext());
            int id = Integer.parseInt(titleView.getTag().toString());
            // SELECT 1 only tests for a row with this cID; the row count decides, and the cursor
            // is closed before acting on the result.
            Cursor remCursor = reminderStore.getReadableDatabase().rawQuery("SELECT 1 FROM tREMINDER WHERE cID=" + id, null);
            boolean exists = remCursor.getCount() > 0;
            remCursor.close();

            if (!exists) {
                // The element does not exist in the database, so finish the activity.
                finish();
            }
        } catch (Exception e) {
            // Errors are ignored and the activity stays open.
        }
    }
}
