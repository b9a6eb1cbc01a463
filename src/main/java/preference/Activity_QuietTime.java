/*
 * Screen for one quiet-time range. onCreate reads the stored range, the picker mode and the date
 * and time formats, shows both times, and gives five rows or buttons their own
 * QuietTimeClickListener, told apart by the indexes 0 to 4. showTimePicker changes only the hour
 * and minute fields and the labels on this screen; it writes nothing to preferences.
 */
package preference;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.internal.auth.NotificationHelper;
import com.google.android.material.timepicker.MaterialTimePicker;

import app.settings.QuietTimeClickListener;
import reminder.ui.DateFormatter;

/**
 * Edits the quiet time stored under the key of the EXTRA_KEY extra as "H:M-H:M"; "-" means off.
 */
public class Activity_QuietTime extends AppCompatActivity {
    public static final String EXTRA_KEY = "bKEY";
    public Context context;
    public String prefKey;
    public final String defaultValue = "-";
    public int pickerMode;
    /**
     * The range 22:00 to 07:00 is shown whenever the stored value is the "-" default.
     */
    public int startHour = 22, startMinute, endHour = 7, endMinute;
    public TextView startTimeText, endTimeText;
    public DateFormatter timeFormatter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NotificationHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preference_quiet_time);
        context = this;
        prefKey = getIntent().getStringExtra(EXTRA_KEY);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The setting is stored as a string, so it is parsed here; when nothing is stored, "1" is
        // used.
        pickerMode = Integer.parseInt(prefs.getString(getString(R.string.key_timePickerMode), "1"));
        timeFormatter = new DateFormatter(this, prefs.getString(getString(R.string.key_dateFormat), ""),
                prefs.getString(getString(R.string.key_timeFormat), ""));
        // The "all" key has no value of its own; it starts from the default category's range.
        String value = prefs.getString(prefKey.equals("K_quietTime_all") ? "K_quietTime_default" : prefKey, defaultValue);
        if (!value.equals(defaultValue)) {
            // For example, "22:30-07:15" splits into "22:30" and "07:15", giving a start of 22:30
            // and an end of 7:15. A value without both a "-" and a ":" in each half makes the
            // indexing or parseInt throw.
            String[] times = value.split("-");
            startHour = Integer.parseInt(times[0].split(":")[0]);
            startMinute = Integer.parseInt(times[0].split(":")[1]);
            endHour = Integer.parseInt(times[1].split(":")[0]);
            endMinute = Integer.parseInt(times[1].split(":")[1]);
        }
        startTimeText = findViewById(R.id.txtQuietStart);
        endTimeText = findViewById(R.id.txtQuietEnd);
        startTimeText.setText(timeFormatter.formatTime(startHour, startMinute));
        endTimeText.setText(timeFormatter.formatTime(endHour, endMinute));
        // The listener indexes 0 to 4 match the start row, end row, save, cancel and reset, in
        // that order.
        findViewById(R.id.llQuietStart).setOnClickListener(new QuietTimeClickListener(this, 0));
        findViewById(R.id.llQuietEnd).setOnClickListener(new QuietTimeClickListener(this, 1));
        findViewById(R.id.btnQuietSave).setOnClickListener(new QuietTimeClickListener(this, 2));
        findViewById(R.id.btnQuietCancel).setOnClickListener(new QuietTimeClickListener(this, 3));
        findViewById(R.id.btnQuietReset).setOnClickListener(new QuietTimeClickListener(this, 4));
    }

    /**
     * The material time picker for the start (target 1) or end (target 2) time; mode 1 opens it
     * on the clock face, other modes on keyboard input.
     */
    public static void showTimePicker(Activity_QuietTime a, int target, int hour, int minute) {
        // For example, with pickerMode 1 and a 24-hour formatter, the builder gets a time format
        // of 1 and an input mode of 0.
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(a.timeFormatter.use24Hour ? 1 : 0)
                .setHour(hour)
                .setMinute(minute)
                .setInputMode(a.pickerMode == 1 ? 0 : 1)
                .setTheme(R.style.MyTimePickerWidgetStyle)
                .setPositiveButtonText(R.string.alert_ok)
                .build();
        // The listener reads the picker after the user confirms, so the values are the ones chosen
        // rather than the hour and minute passed in. Any target other than 1 updates the end time.
        picker.addOnPositiveButtonClickListener(v -> {
            if (target == 1) {
                a.startHour = picker.getHour();
                a.startMinute = picker.getMinute();
                a.startTimeText.setText(a.timeFormatter.formatTime(a.startHour, a.startMinute));
            } else {
                a.endHour = picker.getHour();
                a.endMinute = picker.getMinute();
                a.endTimeText.setText(a.timeFormatter.formatTime(a.endHour, a.endMinute));
            }
        });
        // The picker is shown as a fragment of this activity and is given an empty tag.
        picker.show(a.getSupportFragmentManager(), "");
    }
}
