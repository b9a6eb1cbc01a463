/*
 * Builds a new reminder or edits an existing one, keeping the form's state in this activity's
 * fields. onCreate reads the pickers' preferences and any stored reminder into the three
 * DateFormatter fields, the repeat, advance and category fields and their labels. Click handlers
 * open pickers and dialogs that change those fields; several listener objects are handed this
 * activity, so the fields are state they share with it. OnClick_Save checks the title, works out
 * the first and next run from date, time and repeat rule, then updates the stored row or saves a
 * new one and returns to the list.
 */
package create;

import alarm.clock.calendar.reminder.pro.R;

import app.background.Dispatcher;
import app.dispatch.DataSource;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.internal.auth.NotificationHelper;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.timepicker.MaterialTimePicker;

import alerts.AlertHelper;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;
import app.reminder.dialog.AdvanceRemindDialog;
import app.reminder.dialog.CategoryDialog;
import app.reminder.dialog.DatePickerDialog;
import app.reminder.dialog.DayPickerFragment;
import app.reminder.dialog.DismissHandler;
import app.reminder.dialog.PickerTarget;
import app.reminder.dialog.TimePickerDialogFragment;
import app.reminder.dialog.WeekdayDialogFragment;

import home.Activity_List;

import notify.Alarm_Receiver;

import reminder.ui.Action;
import reminder.ui.ActivityActions;
import reminder.ui.CategoryMaps;
import reminder.ui.ClickHandler;
import reminder.ui.DateFormatter;
import reminder.ui.DismissClickListener;
import reminder.ui.RunAndDismissListener;

import util.InsetsUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Creates a reminder, or edits the one whose id comes as extra "bID". The start date is kept in
 * startDate, the alarm time in alarmTime; "NA" is a one-time repeat and no category.
 */
public class Activity_Create extends AppCompatActivity {

    public static int initMarker;
    public Context context;
    /**
     * Built on the application context; saves new reminders and sends the refresh broadcast after
     * an update.
     */
    public DataSource dataSource;
    /**
     * A second DataSource set up with this activity's locale, used here only to turn the repeat
     * rule and count into the label text.
     */
    public DataSource repeatLabels;
    public ActivityResultLauncher<Intent> settingsLauncher;
    public ActivityResultLauncher<Intent> titleSpeechLauncher;
    public ActivityResultLauncher<Intent> descriptionSpeechLauncher;

    public EditText titleInput;
    public EditText descriptionInput;
    public FloatingActionButton fab;
    // lifted above the navigation bar and the keyboard
    public View bottomView;
    /**
     * Labels for each form value; Save copies the advance and repeat labels into the reminder as
     * its descriptions.
     */
    public TextView startDateView, endDateView, timeText, repeatText, advanceText, categoryText;
    public Dialog repeatDialog;

    /**
     * Save reads only year, month and day from startDate and endDate and only hour and minute from
     * alarmTime.
     */
    public DateFormatter startDate, endDate, alarmTime;
    /**
     * True means no end date, which Save stores as an endDate of 0.
     */
    public boolean foreverSet = true;
    /**
     * Either "NA" or a repeat kind tag from the repeat dialog, possibly with more after a dash,
     * such as "Nth-6".
     */
    public String repeatRule = "NA";
    /**
     * The "every N" count of the rule; OnClick_RepeatKind keeps it at 1 or more, and for an "Nth"
     * rule it holds which occurrence in the month.
     */
    public int repeatCount = 1;
    /**
     * Set to 1 once any repeat kind has been tapped.
     */
    public int repeatChanged;
    /**
     * Copied as is into the reminder's advanceRun.
     */
    public long advanceMillis;
    /**
     * "NA" or a letter followed by the category number; the label lookup in onCreate drops that
     * first character.
     */
    public String selectedCategory = "NA";
    public CategoryMaps categoryMaps;
    /**
     * Picker modes from refreshState; 1 is the default for both.
     */
    public int datePickerLayout, pickerStyle;
    // 0 for a new reminder
    public int reminderId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it sets is in place when the
        // layout is inflated.
        NotificationHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_remind_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        InsetsUtils.applyToolbarInsets(toolbar);
        InsetsUtils.applyRootInsets(findViewById(R.id.rootLayout));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The application context outlives this activity, so it is the one handed to DataSource,
        // the store and the toast.
        context = getApplicationContext();
        dataSource = new DataSource(context);
        repeatLabels = new DataSource();
        repeatLabels.setupLocale(this);
        categoryMaps = new CategoryMaps();

        titleInput = findViewById(R.id.editTextTitle);
        descriptionInput = findViewById(R.id.editTextDescription);
        startDateView = findViewById(R.id.txtViewStartDate);
        timeText = findViewById(R.id.txtViewTime);
        repeatText = findViewById(R.id.txtViewRepeat);
        endDateView = findViewById(R.id.txtViewEndDate);
        advanceText = findViewById(R.id.txtViewAdvance);
        categoryText = findViewById(R.id.txtViewCategory);
        fab = findViewById(R.id.fab_Save);
        bottomView = fab;
        // The FAB is lifted above the navigation bar or the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(bottomView, new Dispatcher(0, this));

        // Result launchers have to be registered before the activity is started, so all three are
        // set up here; each gets its own ActivityActions with a distinct number.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityActions(this, 2));
        descriptionSpeechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityActions(this, 3));
        titleSpeechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityActions(this, 4));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Sets the date and time picker modes before any click handler can read them.
        refreshState();
        String prefDateFormat = prefs.getString(getString(R.string.key_dateFormat), "");
        String prefTimeFormat = prefs.getString(getString(R.string.key_timeFormat), "");
        startDate = new DateFormatter(this, prefDateFormat, prefTimeFormat);
        endDate = new DateFormatter(this, prefDateFormat, prefTimeFormat);
        alarmTime = new DateFormatter(this, prefDateFormat, prefTimeFormat);
        // A new reminder keeps these captured values; for an existing one setDate overwrites them
        // below.
        startDate.captureNow();
        endDate.captureNow();
        alarmTime.captureNow();
        // The default label, replaced below by the stored description when an existing reminder is
        // loaded.
        advanceText.setText(R.string.select_none);

        reminderId = getIntent().getIntExtra("bID", 0);
        Reminder reminder = ReminderStore.getInstance(context).getReminder(reminderId);
        // a null title means there is no such reminder
        if (reminder.title != null) {
            titleInput.setText(reminder.title);
            descriptionInput.setText(reminder.description);
            // Both the start date and the time come from nextRun, so an edited reminder opens at
            // its next occurrence rather than its first run.
            setDate(startDate, reminder.nextRun);
            setDate(alarmTime, reminder.nextRun);
            // A stored end date of 0 means forever, so the end date picker and foreverSet are left
            // untouched.
            if (reminder.endDate != 0) {
                setDate(endDate, reminder.endDate);
                foreverSet = false;
            }
            repeatRule = reminder.repeatType;
            repeatCount = reminder.repeatFreq;
            advanceMillis = reminder.advanceRun;
            advanceText.setText(reminder.advanceRunDesc);
            selectedCategory = reminder.category;
        } else {
            // Reset so Save inserts a new row instead of updating an id that has no row.
            reminderId = 0;
            // shared text from another app becomes the title
            if (Intent.ACTION_SEND.equals(getIntent().getAction())) {
                titleInput.setText(getIntent().getStringExtra(Intent.EXTRA_TEXT));
            }
        }
        // The labels are set after both branches, so they show either the loaded values or the
        // defaults.
        startDateView.setText(startDate.formatStoredDate());
        timeText.setText(alarmTime.formatStoredTime());
        if (foreverSet) {
            endDateView.setText(R.string.forever);
        } else {
            endDateView.setText(endDate.formatStoredDate());
        }
        updateRepeat();
        // "C1" shows categoryName_1, "NA" categoryName_na
        categoryText.setText(categoryArgs().getString("categoryName_" + (selectedCategory.equals("NA") ? "na" : selectedCategory.substring(1))));
        // a keyboard setting of 2 focuses the title right away
        if (Integer.parseInt(prefs.getString(getString(R.string.key_showKeyboard), "1")) == 2) {
            titleInput.requestFocus();
        }

        // Reminders alert through notifications, and alarms through a full-screen intent.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // At most one prompt is shown: turned-off notifications take priority over the
            // full-screen check.
            showPermissionPrompt(R.string.msg_notifications_off, new ActivityActions(this, 0));
        } else if (Build.VERSION.SDK_INT >= 34 && !getSystemService(NotificationManager.class).canUseFullScreenIntent()) {
            showPermissionPrompt(R.string.msg_full_screen_off, new ActivityActions(this, 1));
        }
    }

    /**
     * Splits epoch milliseconds into fields in the device's default time zone; seconds and
     * milliseconds are dropped, so a run at 09:30:45 is kept as 09:30.
     */
    public static void setDate(DateFormatter date, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        date.year = calendar.get(Calendar.YEAR);
        date.month = calendar.get(Calendar.MONTH);
        date.day = calendar.get(Calendar.DAY_OF_MONTH);
        date.hour = calendar.get(Calendar.HOUR_OF_DAY);
        date.minute = calendar.get(Calendar.MINUTE);
    }

    /**
     * Title-less dialog with a custom message; its open button runs the given action and its
     * cancel button only closes.
     */
    public final void showPermissionPrompt(int message, Action openSettings) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.create_permission);
        ((TextView) dialog.findViewById(R.id.txtViewPermission)).setText(message);
        dialog.findViewById(R.id.btnPermissionOpen).setOnClickListener(new RunAndDismissListener(openSettings, dialog, 0));
        dialog.findViewById(R.id.btnPermissionCancel).setOnClickListener(new DismissClickListener(dialog, 0));
        dialog.show();
    }

    /**
     * Re-reads the picker preferences, also when a settings screen returns.
     */
    public void refreshState() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The preferences hold these modes as strings, so they are parsed to int; a missing key
        // gives mode 1.
        datePickerLayout = Integer.parseInt(prefs.getString(getString(R.string.key_datePickerMode), "1"));
        pickerStyle = Integer.parseInt(prefs.getString(getString(R.string.key_timePickerMode), "1"));
    }

    /**
     * "NA" shows the one-time label; any other rule goes through repeatLabels together with
     * repeatCount.
     */
    public void updateRepeat() {
        if (repeatRule.equals("NA")) {
            repeatText.setText(R.string.repeat_one_time);
        } else {
            repeatText.setText(repeatLabels.describeRepeat(repeatRule, repeatCount));
        }
    }

    public void OnClick_SpeakTitle(View v) {
        speak(titleSpeechLauncher);
    }

    public void OnClick_SpeakDescription(View v) {
        speak(descriptionSpeechLauncher);
    }

    /**
     * Asks a speech recognizer for free-form text; the result goes to the callback of the launcher
     * passed in, so title and description each get their own field filled.
     */
    public final void speak(ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            // Without any app that handles speech recognition, launch throws and an error is shown
            // instead.
            AlertHelper.showError(this, e.getMessage());
        }
    }

    public void OnClick_StartDate(View v) {
        openDatePicker(1);
    }

    public void OnClick_EndDate(View v) {
        openDatePicker(2);
    }

    // which: 1 start date, 2 end date
    public final void openDatePicker(int which) {
        // Mode 2 uses the app's own date dialog, told by the "DatePicker" argument whether it is
        // the start (1) or end (2) date.
        if (datePickerLayout == 2) {
            Bundle args = new Bundle();
            args.putInt("DatePicker", which);
            DatePickerDialog dialog = new DatePickerDialog();
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "");
        } else {
            // Modes 1 and 3 use the Material picker, in calendar and text input mode respectively.
            DateFormatter date = which == 1 ? startDate : endDate;
            // the picker selects by midnight UTC of the day
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // clear() zeroes the time fields, so 5 March gives exactly midnight UTC of 5 March,
            // the form MaterialDatePicker expects for a selection.
            utc.clear();
            utc.set(date.year, date.month, date.day);
            MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().setSelection(utc.getTimeInMillis())
                    .setInputMode(datePickerLayout == 3 ? MaterialDatePicker.INPUT_MODE_TEXT : MaterialDatePicker.INPUT_MODE_CALENDAR)
                    .build();
            // The listener gets the picker and which date it is for, so one class serves both the
            // start and end dates.
            picker.addOnPositiveButtonClickListener(new PickerTarget(this, picker, which));
            // the save button hides while the picker is open
            fab.setVisibility(View.GONE);
            // Dismiss index 0 is the start date and 1 the end date; the time picker below uses 2.
            picker.addOnDismissListener(new DismissHandler(this, which - 1));
            picker.show(getSupportFragmentManager(), "");
        }
    }

    public void OnClick_Time(View v) {
        // Style 2 uses the app's own time dialog fragment, with no arguments passed.
        if (pickerStyle == 2) {
            new TimePickerDialogFragment().show(getSupportFragmentManager(), "");
        } else {
            // style 1 opens the clock face, 3 the keyboard entry
            MaterialTimePicker picker = new MaterialTimePicker.Builder()
                    .setTimeFormat(alarmTime.use24Hour ? 1 : 0)
                    .setHour(alarmTime.hour)
                    .setMinute(alarmTime.minute)
                    .setInputMode(pickerStyle == 1 ? MaterialTimePicker.INPUT_MODE_CLOCK : MaterialTimePicker.INPUT_MODE_KEYBOARD)
                    .build();
            // Only the hour and minute change; the start date stays as it was.
            picker.addOnPositiveButtonClickListener(button -> {
                alarmTime.hour = picker.getHour();
                alarmTime.minute = picker.getMinute();
                timeText.setText(alarmTime.formatStoredTime());
            });
            // Hidden like for the date picker, and handed back to the DismissHandler with index 2.
            fab.setVisibility(View.GONE);
            picker.addOnDismissListener(new DismissHandler(this, 2));
            picker.show(getSupportFragmentManager(), "");
        }
    }

    public void OnClick_Repeat(View v) {
        // A new dialog each time; the field keeps it so OnClick_RepeatKind can read its count
        // field and dismiss it.
        repeatDialog = new Dialog(this);
        repeatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        repeatDialog.setContentView(R.layout.create_repeat);
        repeatDialog.show();
    }

    /**
     * A repeat kind of create_repeat was tapped; its tag is the kind and the count field gives the
     * "every N" of hours, days, weeks, months and years.
     */
    public void OnClick_RepeatKind(View v) {
        // The tag is the repeat kind, such as "WD", "Mdt", "H-", "Nth" or "NA".
        String kind = v.getTag().toString();
        String count = ((EditText) repeatDialog.findViewById(R.id.editTextRepeatCount)).getText().toString();
        repeatDialog.dismiss();
        // The count is read before the dialog is dismissed, since it comes from the dialog's own
        // field.
        repeatChanged = 1;
        // a count of 0 would never move the next run forward
        repeatCount = count.isEmpty() ? 1 : Math.max(1, Integer.parseInt(count));
        switch (kind) {
            case "WD":
                // The count is fixed at 1 and the rule is not set here; the return also skips the
                // label update at the end of this method.
                repeatCount = 1;
                new WeekdayDialogFragment().show(getSupportFragmentManager(), "WD");
                return;
            case "Mdt":
                // Same as "WD": count 1, rule left as it is, and the day picker fragment takes
                // over.
                repeatCount = 1;
                new DayPickerFragment().show(getSupportFragmentManager(), "");
                return;
            case "H-":
                // hourly first; the weekday dialog then narrows it to "H-<days>"
                repeatRule = "H";
                updateRepeat();
                showQuietTimeNotice();
                // Its tag tells this use of the weekday dialog apart from the plain "WD" one
                // above.
                new WeekdayDialogFragment().show(getSupportFragmentManager(), "bHRLY_REMIND_EXCLUDEDAYS");
                return;
            case "Nth": {
                // the start date's weekday and its number in the month, 5 being the last
                Calendar calendar = Calendar.getInstance();
                calendar.set(startDate.year, startDate.month, startDate.day);
                // A start of 15 March 2024, the third Friday, gives the rule "Nth-6" and a count
                // of 3.
                repeatRule = "Nth-" + calendar.get(Calendar.DAY_OF_WEEK);
                repeatCount = calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);
                break;
            }
            case "NA":
                repeatRule = kind;
                // A one-time reminder always has a count of 1, whatever the field held.
                repeatCount = 1;
                break;
            default:
                // Any other tag becomes the rule as it is, with the count parsed from the field.
                repeatRule = kind;
        }
        updateRepeat();
        // Only the plain "H" tag reaches this; "H-" already showed the notice before returning.
        if (kind.equals("H")) {
            showQuietTimeNotice();
        }
    }

    /**
     * Hourly reminders keep quiet during the quiet time: the notice links to its settings.
     */
    public final void showQuietTimeNotice() {
        // Shown on the root layout for a long duration; its action is a ClickHandler with kind 1.
        Snackbar notice = Snackbar.make(findViewById(R.id.rootLayout), R.string.msg_quiet_time_hourly, Snackbar.LENGTH_LONG);
        notice.setAction(R.string.settings_quiet_hourly_hours, new ClickHandler(this, 1, notice));
        notice.show();
    }

    public void OnClick_Advance(View v) {
        new AdvanceRemindDialog().show(getSupportFragmentManager(), "");
    }

    public void OnClick_Category(View v) {
        CategoryDialog dialog = new CategoryDialog();
        dialog.setArguments(categoryArgs());
        dialog.show(getSupportFragmentManager(), "");
    }

    // the category names and icon numbers that CategoryDialog shows
    public final Bundle categoryArgs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Bundle args = new Bundle();
        args.putString("categoryName_1", prefs.getString("K_CategoryName_c1", getString(R.string.default_catName_1)));
        args.putString("categoryName_2", prefs.getString("K_CategoryName_c2", getString(R.string.default_catName_2)));
        args.putString("categoryName_3", prefs.getString("K_CategoryName_c3", getString(R.string.default_catName_3)));
        args.putString("categoryName_4", prefs.getString("K_CategoryName_c4", getString(R.string.default_catName_4)));
        args.putString("categoryName_na", prefs.getString("K_CategoryName_default", getString(R.string.default_catName_na)));
        args.putInt("categoryIconNumber_1", prefs.getInt("K_CategoryIcon_c1", 0));
        args.putInt("categoryIconNumber_2", prefs.getInt("K_CategoryIcon_c2", 0));
        args.putInt("categoryIconNumber_3", prefs.getInt("K_CategoryIcon_c3", 0));
        args.putInt("categoryIconNumber_4", prefs.getInt("K_CategoryIcon_c4", 0));
        return args;
    }

    public void OnClick_Save(View v) {
        String title = titleInput.getText().toString().trim();
        // Whitespace-only titles are refused as well, and nothing is saved.
        if (title.isEmpty()) {
            AlertHelper.showError(this, getString(R.string.msg_title_empty));
            return;
        }
        Reminder reminder = new Reminder();
        reminder.title = title;
        reminder.description = descriptionInput.getText().toString();
        Calendar calendar = Calendar.getInstance();
        // Seconds are set to 0 here, but set() leaves the milliseconds from getInstance, so they
        // are cleared on their own line.
        calendar.set(startDate.year, startDate.month, startDate.day, alarmTime.hour, alarmTime.minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        reminder.firstRun = calendar.getTimeInMillis();
        // a rule of chosen days whose start day is not one of them first runs on the next chosen day
        boolean chosenDay = repeatRule.contains("Mdt") ? Arrays.asList(repeatRule.split("-")).contains(String.valueOf(startDate.day))
                : !(repeatRule.contains("WD") || repeatRule.contains("H-")) || repeatRule.contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)));
        if (!chosenDay) {
            reminder.firstRun = DateFormatter.nextOccurrence(repeatRule, repeatCount, startDate.year, startDate.month,
                    startDate.day, alarmTime.hour, alarmTime.minute, startDate.day);
        }
        reminder.nextRun = reminder.firstRun;
        // a repeat that starts in the past runs next at its first occurrence from now
        while (!repeatRule.equals("NA") && reminder.nextRun < System.currentTimeMillis()) {
            calendar.setTimeInMillis(reminder.nextRun);
            reminder.nextRun = DateFormatter.nextOccurrence(repeatRule, repeatCount, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                    alarmTime.minute, startDate.day);
        }
        // Open-ended reminders are stored with an endDate of 0, the same value onCreate reads as
        // forever.
        if (foreverSet) {
            reminder.endDate = 0;
        } else {
            // the end date counts to its last minute
            calendar.set(endDate.year, endDate.month, endDate.day, 23, 59, 59);
            reminder.endDate = calendar.getTimeInMillis();
        }
        reminder.advanceRun = advanceMillis;
        reminder.advanceRunDesc = advanceText.getText().toString();
        // The labels are saved alongside the rule, so the stored descriptions match what the form
        // showed.
        reminder.repeatType = repeatRule;
        reminder.repeatFreq = repeatCount;
        reminder.repeatDesc = repeatText.getText().toString();
        reminder.category = selectedCategory;
        // A nonzero id means the stored reminder was found in onCreate, so its row is updated
        // instead of a new one being added.
        if (reminderId != 0) {
            reminder.id = reminderId;
            updateReminder(reminder);
        } else {
            dataSource.saveReminder(reminder);
        }
        Toast.makeText(context, R.string.msg_reminder_created, Toast.LENGTH_SHORT).show();
        returnToList();
    }

    /**
     * Saves an edited reminder under its own id, active again, and sets its alarm anew.
     */
    public final void updateReminder(Reminder reminder) {
        // Every column comes from the reminder's values, and only the row whose cID equals the id
        // is written. The alarm is then scheduled under that same id, and the refresh broadcast
        // goes out last.
        ContentValues values = DataSource.reminderValues(reminder);
        ReminderStore.getInstance(context).getWritableDatabase()
                .update("tREMINDER", values, "cID=?", new String[] { String.valueOf(reminder.id) });
        Alarm_Receiver.scheduleReminder(context, reminder, reminder.id);
        dataSource.sendRefreshBroadcast();
    }

    /**
     * Starts the list and finishes this activity, so the editor does not stay on the back stack;
     * save, up and back all go this way.
     */
    public final void returnToList() {
        startActivity(new Intent(this, Activity_List.class));
        finish();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled.
        returnToList();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always opens the list instead of just closing this screen.
        returnToList();
    }
}
