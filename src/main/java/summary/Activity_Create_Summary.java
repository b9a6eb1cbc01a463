/*
 * Lets the user pick one time of day, or none, for each weekday, then saves the seven choices and
 * re-arms the summary alarm. onCreate first sets every day to the "0" sentinel and then overlays
 * the rows loaded from DataSource through setDayTime, so the labels and savedTimes agree before
 * any click. A tap on a day row opens a picker seeded from savedTimes. setDayTime and
 * setDayDisabled are the only methods here that write savedTimes, and they keep its text and the
 * day's label in step. OnClick_Summary_Save writes all seven entries to tSUMMARY_REMINDER in one
 * transaction, hands the same list to Alarm_Receiver_Summary to cancel and reschedule, and then
 * returns to Activity_List.
 */
package summary;

import alarm.clock.calendar.reminder.pro.R;

import app.dispatch.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackPressCallback;
import androidx.preference.PreferenceManager;

import com.google.android.gms.internal.auth.NotificationHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import reminder.ui.DateFormatter;

import app.reminder.dialog.DismissHandler;

import app.reminder.data.ReminderRef;
import app.reminder.data.ReminderStore;

import home.Activity_List;

import util.InsetsUtils;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import components.TimeSetListener;
import components.WeekdayTimeDialog;

public class Activity_Create_Summary extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public Context appContext;

    /**
     * One label per weekday, showing that day's time or the disabled text; setDayTime and
     * setDayDisabled choose the label by Calendar weekday constant.
     */
    public TextView sundayTimeView;
    public TextView mondayTimeView;
    public TextView tuesdayTimeView;
    public TextView wednesdayTimeView;
    public TextView thursdayTimeView;
    public TextView fridayTimeView;
    public TextView saturdayTimeView;
    /**
     * Set to INVISIBLE when the Material time picker opens.
     */
    public FloatingActionButton saveFab;
    public Animation fabClickAnimation;
    public Animation slideInAnimation;

    /**
     * Localized full weekday names, indexed like savedTimes with index 0 left empty so
     * Calendar.DAY_OF_WEEK values index it directly; they also serve as picker titles.
     */
    public String[] dayNames;
    public DataSource reminderDb;
    /**
     * Picker style from preferences: 2 opens WeekdayTimeDialog, 1 the Material clock face, and any
     * other number the Material keyboard input.
     */
    public int timePickerMode = 1;
    public DateFormatter timeFormatter;
    // Index 1 = Sunday ... 7 = Saturday (matches Calendar.DAY_OF_WEEK)
    public final String[] savedTimes = new String[8];
    /**
     * Formatted text for each day, written only by setDayTime; a disabled day keeps its last
     * formatted value here while savedTimes holds "0".
     */
    public final String[] displayTimes = new String[8];


    /**
     * Builds the screen, then resets all seven days before loading stored times, so no weekday
     * entry is left null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NotificationHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_remind_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        View root = findViewById(R.id.rootLayout);
        InsetsUtils.applyToolbarInsets(toolbar);
        InsetsUtils.applyRootInsets(root);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        appContext = getApplicationContext();
        sundayTimeView = findViewById(R.id.txtViewSundayTime);
        mondayTimeView = findViewById(R.id.txtViewMondayTime);
        tuesdayTimeView = findViewById(R.id.txtViewTuesdayTime);
        wednesdayTimeView = findViewById(R.id.txtViewWednesdayTime);
        thursdayTimeView = findViewById(R.id.txtViewThursdayTime);
        fridayTimeView = findViewById(R.id.txtViewFridayTime);
        saturdayTimeView = findViewById(R.id.txtViewSaturdayTime);

        TextView sundayTextView = findViewById(R.id.txtViewSunday);
        TextView mondayTextView = findViewById(R.id.txtViewMonday);
        TextView tuesdayTextView = findViewById(R.id.txtViewTuesday);
        TextView wednesdayTextView = findViewById(R.id.txtViewWednesday);
        TextView thursdayTextView = findViewById(R.id.txtViewThursday);
        TextView fridayTextView = findViewById(R.id.txtViewFriday);
        TextView saturdayTextView = findViewById(R.id.txtViewSaturday);

        saveFab = findViewById(R.id.fab_Summary_Save);

        dayNames = new String[8];
        dayNames[0] = "";
        // The locale comes from a language tag stored as a string resource rather than from the
        // device default, so the day names follow that resource; for example, a tag of "en" gives
        // "Sunday" at index 1.
        Locale old_locale = Locale.forLanguageTag(getString(R.string.showing_language));
        dayNames[1] = DayOfWeek.SUNDAY.getDisplayName(TextStyle.FULL, old_locale);
        dayNames[2] = DayOfWeek.MONDAY.getDisplayName(TextStyle.FULL, old_locale);
        dayNames[3] = DayOfWeek.TUESDAY.getDisplayName(TextStyle.FULL, old_locale);
        dayNames[4] = DayOfWeek.WEDNESDAY.getDisplayName(TextStyle.FULL, old_locale);
        dayNames[5] = DayOfWeek.THURSDAY.getDisplayName(TextStyle.FULL, old_locale);
        dayNames[6] = DayOfWeek.FRIDAY.getDisplayName(TextStyle.FULL, old_locale);
        dayNames[7] = DayOfWeek.SATURDAY.getDisplayName(TextStyle.FULL, old_locale);

        sundayTextView.setText(dayNames[1]);
        mondayTextView.setText(dayNames[2]);
        tuesdayTextView.setText(dayNames[3]);
        wednesdayTextView.setText(dayNames[4]);
        thursdayTextView.setText(dayNames[5]);
        fridayTextView.setText(dayNames[6]);
        saturdayTextView.setText(dayNames[7]);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The preference is stored as a string and parsed here; a missing key falls back to "1",
        // the clock face, and a non-numeric value throws NumberFormatException.
        timePickerMode = Integer.parseInt(preferences.getString(getString(R.string.key_timePickerMode), "1"));
        Integer.parseInt(preferences.getString(getString(R.string.key_datePickerWeekStart), "2"));
        String prefDateFormat = preferences.getString(getString(R.string.key_dateFormat), "");
        String prefTimeFormat = preferences.getString(getString(R.string.key_timeFormat), "");

        reminderDb = new DataSource(appContext);
        // Built from the user's date and time format preferences; its use24Hour flag later picks
        // the picker's 12- or 24-hour face, and formatTime produces the day labels.
        timeFormatter = new DateFormatter(this, prefDateFormat, prefTimeFormat);

        // Load saved times from DB and populate the day time labels
        ArrayList<ReminderRef> loadedTimes = reminderDb.loadSummaryReminders();

        // Every day is reset to "0" first, so savedTimes has no null entry for 1 to 7 even when
        // the database returns fewer than seven rows; OnClick_OpenTimePicker calls equals on these
        // entries.
        setDayDisabled(Calendar.SUNDAY, false);
        setDayDisabled(Calendar.MONDAY, false);
        setDayDisabled(Calendar.TUESDAY, false);
        setDayDisabled(Calendar.WEDNESDAY, false);
        setDayDisabled(Calendar.THURSDAY, false);
        setDayDisabled(Calendar.FRIDAY, false);
        setDayDisabled(Calendar.SATURDAY, false);

        // Stored rows use "0" for a disabled day and "hour:minute" otherwise, so "7:5" splits into
        // hour 7 and minute 5; animation is off because the screen is still being built.
        for (ReminderRef dayTime : loadedTimes) {
            if (!dayTime.time.equals("0")) {
                int hour = Integer.parseInt(dayTime.time.split(":")[0]);
                int minute = Integer.parseInt(dayTime.time.split(":")[1]);
                setDayTime(dayTime.weekDay, hour, minute, false);
            }
        }

        // Both animations are loaded once and reused: the click pulse on the save button and the
        // slide-in played when a day label changes.
        fabClickAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_click);
        slideInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 8));

    }

    /**
     * Handler for the day rows; the view's tag must hold the weekday number 1 (Sunday) to 7
     * (Saturday), which indexes dayNames and savedTimes. A disabled day opens at 10:00, otherwise
     * at its saved hour and minute.
     */
    public void OnClick_OpenTimePicker(View v) {
        int weekDay = Integer.parseInt(v.getTag().toString());
        String weekdayName = dayNames[weekDay];
        int hour = 10;
        int minute = 0;

        if (!savedTimes[weekDay].equals("0")) {
            hour = Integer.parseInt(savedTimes[weekDay].split(":")[0]);
            minute = Integer.parseInt(savedTimes[weekDay].split(":")[1]);
        }

        // Mode 2 passes the title, weekday and starting time to WeekdayTimeDialog as fragment
        // arguments instead of building a Material picker.
        if (timePickerMode == 2) {
            Bundle args = new Bundle();
            args.putString("Title", weekdayName);
            args.putInt("weekDay", weekDay);
            args.putInt("Hour", hour);
            args.putInt("Minute", minute);
            WeekdayTimeDialog wdtd = new WeekdayTimeDialog();
            wdtd.setArguments(args);
            wdtd.show(getSupportFragmentManager(), "");
        } else {
            // The save button is hidden while the Material picker is on screen.
            saveFab.setVisibility(View.INVISIBLE);
            MaterialTimePicker.Builder tp_builder = new MaterialTimePicker.Builder();
            tp_builder.setTimeFormat(timeFormatter.use24Hour ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H);
            // Set hour and AM/PM period on the picker's time model
            // The period is set from the 24-hour value, for example 14 gives 1 (PM) and 9 gives 0.
            tp_builder.setHour(hour);
            tp_builder.setMinute(minute);
            tp_builder.setTitleText(weekdayName);
            tp_builder.setInputMode((timePickerMode == 1) ? MaterialTimePicker.INPUT_MODE_CLOCK : MaterialTimePicker.INPUT_MODE_KEYBOARD);
            tp_builder.setTheme(R.style.MyTimePickerWidgetStyle);
            tp_builder.setPositiveButtonText(R.string.alert_ok);
            tp_builder.setNegativeButtonText(R.string.disable);
            MaterialTimePicker tp_dialog = tp_builder.build();
            // The two TimeSetListener objects differ only in their last argument: 0 for the OK
            // button and 1 for the button labelled with R.string.disable, and each is told which
            // weekday and dialog it belongs to.
            TimeSetListener tsl = new TimeSetListener(this, weekDay, tp_dialog, 0);
            tp_dialog.addOnPositiveButtonClickListener(tsl);
            TimeSetListener dl = new TimeSetListener(this, weekDay, tp_dialog, 1);
            tp_dialog.addOnNegativeButtonClickListener(dl);
            DismissHandler dh = new DismissHandler(this, 3);
            tp_dialog.addOnDismissListener(dh);
            tp_dialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Records a chosen time for one weekday. The formatted text goes to displayTimes and the
     * label, while savedTimes keeps an unpadded "hour:minute" string, so hour 7 and minute 5
     * become "7:5", which the save path and scheduleNextAlarm parse back with split. A weekday
     * outside Calendar.SUNDAY to SATURDAY updates no label, and a value above 7 is outside the
     * arrays.
     */
    public final void setDayTime(int weekDay, int hour, int minute, boolean animate) {
        displayTimes[weekDay] = timeFormatter.formatTime(hour, minute);
        savedTimes[weekDay] = hour + ":" + minute;

        switch (weekDay) {
            case Calendar.SUNDAY:
                sundayTimeView.setText(displayTimes[weekDay]);
                if (animate)
                    sundayTimeView.startAnimation(slideInAnimation);
                break;
            case Calendar.MONDAY:
                mondayTimeView.setText(displayTimes[weekDay]);
                if (animate)
                    mondayTimeView.startAnimation(slideInAnimation);
                break;
            case Calendar.TUESDAY:
                tuesdayTimeView.setText(displayTimes[weekDay]);
                if (animate)
                    tuesdayTimeView.startAnimation(slideInAnimation);
                break;
            case Calendar.WEDNESDAY:
                wednesdayTimeView.setText(displayTimes[weekDay]);
                if (animate)
                    wednesdayTimeView.startAnimation(slideInAnimation);
                break;
            case Calendar.THURSDAY:
                thursdayTimeView.setText(displayTimes[weekDay]);
                if (animate)
                    thursdayTimeView.startAnimation(slideInAnimation);
                break;
            case Calendar.FRIDAY:
                fridayTimeView.setText(displayTimes[weekDay]);
                if (animate)
                    fridayTimeView.startAnimation(slideInAnimation);
                break;
            case Calendar.SATURDAY:
                saturdayTimeView.setText(displayTimes[weekDay]);
                if (animate)
                    saturdayTimeView.startAnimation(slideInAnimation);
                break;
        }
    }

    /**
     * Marks a weekday as off by storing the "0" sentinel that the loader, the picker and
     * scheduleNextAlarm all skip, and shows the localized disabled text; displayTimes is left as
     * it was.
     */
    public final void setDayDisabled(int weekDay, boolean animate) {
        String disabledText = getString(R.string.disabled);
        savedTimes[weekDay] = "0";

        switch (weekDay) {
            case Calendar.SUNDAY:
                sundayTimeView.setText(disabledText);
                if (animate)
                    sundayTimeView.startAnimation(slideInAnimation);
                break;
            case Calendar.MONDAY:
                mondayTimeView.setText(disabledText);
                if (animate)
                    mondayTimeView.startAnimation(slideInAnimation);
                break;
            case Calendar.TUESDAY:
                tuesdayTimeView.setText(disabledText);
                if (animate)
                    tuesdayTimeView.startAnimation(slideInAnimation);
                break;
            case Calendar.WEDNESDAY:
                wednesdayTimeView.setText(disabledText);
                if (animate)
                    wednesdayTimeView.startAnimation(slideInAnimation);
                break;
            case Calendar.THURSDAY:
                thursdayTimeView.setText(disabledText);
                if (animate)
                    thursdayTimeView.startAnimation(slideInAnimation);
                break;
            case Calendar.FRIDAY:
                fridayTimeView.setText(disabledText);
                if (animate)
                    fridayTimeView.startAnimation(slideInAnimation);
                break;
            case Calendar.SATURDAY:
                saturdayTimeView.setText(disabledText);
                if (animate)
                    saturdayTimeView.startAnimation(slideInAnimation);
                break;
        }
    }

    /**
     * Save handler that persists exactly seven rows, one per weekday including disabled ones, so
     * after each save the table holds a full copy of savedTimes.
     */
    public void OnClick_Summary_Save(View v) {
        v.startAnimation(fabClickAnimation);

        // Collect all day times to persist
        ArrayList<ReminderRef> dayTimes = new ArrayList<>();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            ReminderRef dt = new ReminderRef();
            dt.weekDay = day;
            dt.time = savedTimes[day];
            dayTimes.add(dt);
        }

        // Save to database
        DataSource dataSource = reminderDb;
        // The context and store held by DataSource are cast so this method can reach the writable
        // database directly and give the alarm code a Context.
        Context context = (Context) dataSource.context;
        SQLiteDatabase database = ((ReminderStore) dataSource.store).getWritableDatabase();
        database.beginTransaction();
        try {
            // Deleting every row and inserting the new seven inside one transaction means a
            // failure before setTransactionSuccessful rolls back to the previous set instead of
            // leaving a partial week.
            database.delete("tSUMMARY_REMINDER", null, null);
            // One ContentValues is reused; both keys are overwritten on each pass, so every insert
            // carries only the current day's values.
            ContentValues values = new ContentValues();
            for (ReminderRef dt : dayTimes) {
                values.put("cSR_WEEK_DAY", Integer.valueOf(dt.weekDay));
                values.put("cSR_TIME", dt.time);
                database.insert("tSUMMARY_REMINDER", null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // Reschedule next alarm on alarm clock system
        // The previous alarm is cancelled before the next one is computed. If every day is
        // disabled, no new alarm is set.
        Alarm_Receiver_Summary.cancelAlarm(context);
        Alarm_Receiver_Summary.scheduleNextAlarm(context, dayTimes);

        // Return to main activity
        Intent intentActivity_List = new Intent(this, Activity_List.class);
        // The list screen is started before this one finishes; the toast uses the application
        // context, so it still appears once this activity is gone.
        startActivity(intentActivity_List);
        finish();
        Toast.makeText(appContext, R.string.msg_ds_reminder_created, Toast.LENGTH_SHORT).show();
    }

    /**
     * Up navigation starts Activity_List and finishes this screen without saving; returning true
     * marks the event as handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        Intent intentActivity_List = new Intent(this, Activity_List.class);
        startActivity(intentActivity_List);
        finish();
        return true;
    }

}
