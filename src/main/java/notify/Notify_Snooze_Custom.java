/*
 * Shows a lock-screen dialog for snoozing a reminder until a chosen day and time. Sixteen day
 * buttons cover the days returned by DateFormatter.getNext16Days, and a time picker chosen by a
 * saved preference supplies the time. Each day button's tag holds its value from that array, and
 * selectedTime starts as the second day, which is drawn as selected. The day, dismiss and snooze
 * buttons are handled by three CustomSnoozeClickListener instances built with 0, 1 and 2. The
 * views, colours, selectedTime and snoozeHelper are kept in public fields of this activity.
 */
package notify;

import app.dispatch.DataSource;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.preference.PreferenceManager;

import com.google.android.gms.internal.auth.NotificationHelper;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.button.MaterialButton;

import reminder.ui.DateFormatter;

import alarm.notify.CustomSnoozeClickListener;

public class Notify_Snooze_Custom extends Activity {

    //define building blocks
    public Context context;
    public TimePicker timePicker;
    public DateFormatter timeFormatter;
    public int notifId = 0;
    /**
     * Day value of the currently chosen day button; onCreate sets it to days[1].
     */
    public long selectedTime;
    public DataSource snoozeHelper;
    public MaterialButton day1Button;
    public MaterialButton day2Button;
    public MaterialButton day3Button;
    public MaterialButton day4Button;
    public MaterialButton day5Button;
    public MaterialButton day6Button;
    public MaterialButton day7Button;
    public MaterialButton day8Button;
    public MaterialButton day9Button;
    public MaterialButton day10Button;
    public MaterialButton day11Button;
    public MaterialButton day12Button;
    public MaterialButton day13Button;
    public MaterialButton day14Button;
    public MaterialButton day15Button;
    public MaterialButton day16Button;
    /**
     * Theme colours resolved once in onCreate.
     */
    public int accentColor;
    public int buttonBarColor;
    public int textColor;

    //listener for calendar day button
    public final CustomSnoozeClickListener dayClickListener = new CustomSnoozeClickListener(this, 0);
    // Use clickListener through out this activity for "dismiss" action.
    public final CustomSnoozeClickListener dismissClickListener = new CustomSnoozeClickListener(this, 1);
    //Use clickListener through out this activity for "snooze" action.
    public final CustomSnoozeClickListener snoozeClickListener = new CustomSnoozeClickListener(this, 2);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        NotificationHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        final Window window = this.getWindow();
        final Bundle bd = getIntent().getExtras();

        // Set the parameters (feature) to Popup  Activity to Show on LockScreen
        setShowWhenLocked(true);
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        setContentView(R.layout.notify_snooze_custom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside the dialog does not close it.
        setFinishOnTouchOutside(false);

        this.context = getApplicationContext();

        // Only bID is read here; there is no snooze-length extra. The extras must be present.
        notifId = bd.getInt("bID");

        // Dismiss (cancel) the notification button
        final Button dismissButton = findViewById(R.id.buttonDismiss);
        // Snooze button to actually snooze the notification or reminder
        final Button snoozeButton = findViewById(R.id.buttonSnooze);
        day1Button = findViewById(R.id.btnDay1);
        day2Button = findViewById(R.id.btnDay2);
        day3Button = findViewById(R.id.btnDay3);
        day4Button = findViewById(R.id.btnDay4);
        day5Button = findViewById(R.id.btnDay5);
        day6Button = findViewById(R.id.btnDay6);
        day7Button = findViewById(R.id.btnDay7);
        day8Button = findViewById(R.id.btnDay8);
        day9Button = findViewById(R.id.btnDay9);
        day10Button = findViewById(R.id.btnDay10);
        day11Button = findViewById(R.id.btnDay11);
        day12Button = findViewById(R.id.btnDay12);
        day13Button = findViewById(R.id.btnDay13);
        day14Button = findViewById(R.id.btnDay14);
        day15Button = findViewById(R.id.btnDay15);
        day16Button = findViewById(R.id.btnDay16);

        //setting up color
        LayoutInflater inflater = getLayoutInflater();
        // The inflater's context carries the activity theme, so the attributes are resolved
        // against it. MaterialColors returns Color.GREEN for any attribute that does not resolve.
        Context themeContext = inflater.getContext();
        accentColor = MaterialColors.getColor(themeContext, R.attr.colorAccent, Color.GREEN);
        buttonBarColor = MaterialColors.getColor(themeContext, R.attr._fragmentButtonBarColor, Color.GREEN);
        textColor = MaterialColors.getColor(themeContext, R.attr._textColor1, Color.GREEN);


        //reading the store settings
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The picker mode is stored as a string and parsed, with "1" used when nothing is saved; a
        // non-numeric value makes parseInt throw.
        int timePickerMode = Integer.parseInt(prefs.getString(getString(R.string.key_timePickerMode), "1"));
        String dateFormat = prefs.getString(getString(R.string.key_dateFormat), "");
        String timeFormat = prefs.getString(getString(R.string.key_timeFormat), "");

        // choosing a style for timePicker
        if (timePickerMode == 1) {
            // Mode 1 uses the first picker; modes 2 and 3 use the second picker and also show the
            // header.
            timePicker = findViewById(R.id.myTimePicker1);
        } else if (timePickerMode == 2 || timePickerMode == 3) {
            timePicker = findViewById(R.id.myTimePicker2);
            findViewById(R.id.tvHeader).setVisibility(View.VISIBLE);
        }

        // timePicker must have been assigned above, which happens only for modes 1, 2 and 3.
        timePicker.setVisibility(View.VISIBLE);
        timeFormatter = new DateFormatter(context, dateFormat, timeFormat);
        // The picker's 12- or 24-hour display follows timeFormatter.use24Hour.
        timePicker.setIs24HourView(timeFormatter.use24Hour);
        // The array must hold at least 16 values, since indices 0 to 15 are read below; entry i
        // becomes the tag of button i+1.
        long[] days = timeFormatter.getNext16Days();

        //setting tag for of buttons (day/date)
        day1Button.setTag(days[0]);
        day2Button.setTag(days[1]);
        day3Button.setTag(days[2]);
        day4Button.setTag(days[3]);
        day5Button.setTag(days[4]);
        day6Button.setTag(days[5]);
        day7Button.setTag(days[6]);
        day8Button.setTag(days[7]);
        day9Button.setTag(days[8]);
        day10Button.setTag(days[9]);
        day11Button.setTag(days[10]);
        day12Button.setTag(days[11]);
        day13Button.setTag(days[12]);
        day14Button.setTag(days[13]);
        day15Button.setTag(days[14]);
        day16Button.setTag(days[15]);

        // Preselect the second day
        selectedTime = days[1];
        // Style the preselected day
        day2Button.setBackgroundColor(accentColor);
        // Styling only the second button matches the preselection of days[1] above: accent
        // background, white text and 0.7 alpha mark it as chosen.
        day2Button.setTextColor(getColor(R.color.white));
        day2Button.setAlpha(0.7f);
        //Setting text to button
        day3Button.setText(DateFormatter.formatShortDate(days[2]));
        // Buttons 1 and 2 keep their text from the layout. From button 3 on, each shows the short
        // date of its own tag value, so text and tag refer to the same day.
        day4Button.setText(DateFormatter.formatShortDate(days[3]));
        day5Button.setText(DateFormatter.formatShortDate(days[4]));
        day6Button.setText(DateFormatter.formatShortDate(days[5]));
        day7Button.setText(DateFormatter.formatShortDate(days[6]));
        day8Button.setText(DateFormatter.formatShortDate(days[7]));
        day9Button.setText(DateFormatter.formatShortDate(days[8]));
        day10Button.setText(DateFormatter.formatShortDate(days[9]));
        day11Button.setText(DateFormatter.formatShortDate(days[10]));
        day12Button.setText(DateFormatter.formatShortDate(days[11]));
        day13Button.setText(DateFormatter.formatShortDate(days[12]));
        day14Button.setText(DateFormatter.formatShortDate(days[13]));
        day15Button.setText(DateFormatter.formatShortDate(days[14]));
        day16Button.setText(DateFormatter.formatShortDate(days[15]));

        //  Set the actions for all of those buttons, we use listener for all
        day1Button.setOnClickListener(dayClickListener);
        day2Button.setOnClickListener(dayClickListener);
        day3Button.setOnClickListener(dayClickListener);
        day4Button.setOnClickListener(dayClickListener);
        day5Button.setOnClickListener(dayClickListener);
        day6Button.setOnClickListener(dayClickListener);
        day7Button.setOnClickListener(dayClickListener);
        day8Button.setOnClickListener(dayClickListener);
        day9Button.setOnClickListener(dayClickListener);
        day10Button.setOnClickListener(dayClickListener);
        day11Button.setOnClickListener(dayClickListener);
        day12Button.setOnClickListener(dayClickListener);
        day13Button.setOnClickListener(dayClickListener);
        day14Button.setOnClickListener(dayClickListener);
        day15Button.setOnClickListener(dayClickListener);
        day16Button.setOnClickListener(dayClickListener);

        // The snooze and dismiss buttons use the shared listener fields built with 2 and 1; the
        // day buttons above all share the one built with 0.
        snoozeButton.setOnClickListener(snoozeClickListener);
        dismissButton.setOnClickListener(dismissClickListener);

        // snoozeHelper is created after the listeners are attached. No click can be handled before
        // onCreate returns on the main thread, so it is already set when any of these clicks runs.
        snoozeHelper = new DataSource(context);
    }


}
