/*
 * Presents a quick-reminder dialog over a transparent window where the user types a title and
 * picks a delay. The duration label starts at 20 minutes, and its tag holds that count as a minute
 * string, in the same form as the tags on the ten preset buttons. All presets share clickListener,
 * built with kind 2, while OK and Cancel get their own QuickReminderClickListener instances with
 * kinds 0 and 1.
 */
package create;

import app.dispatch.DataSource;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.auth.NotificationHelper;

import androidx.preference.PreferenceManager;

import app.reminder.dialog.QuickReminderClickListener;

public class Activity_Shortcuts_Custom extends Activity
{

    /**
     * Set to the application context in onCreate.
     */
    public Context context;
    public DataSource dataSource;
    /**
     * Its tag stores the chosen delay in minutes as a string, starting at "20".
     */
    public TextView durationText;
    public EditText titleEdit;
    /**
     * A single instance shared by all ten preset buttons, created when the activity is
     * constructed.
     */
    public final QuickReminderClickListener clickListener = new QuickReminderClickListener(this, 2);

    @Override
    public final void onCreate(Bundle bundle)
    {
        NotificationHelper.applyTheme(this);
        super.onCreate(bundle);
        Window window = getWindow();
        // Lets the dialog appear over the lock screen.
        setShowWhenLocked(true);
        window.setFlags(201326592, 201326592);
        setContentView(R.layout.create_shortcuts_custom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
        context = getApplicationContext();
        // The preference is stored as a string and parsed; a missing key falls back to "1", and a
        // non-numeric stored value would throw from parseInt during onCreate.
        int i = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.key_showKeyboard), "1"));
        Button button = (Button)findViewById(R.id.buttonOK);
        Button button1 = (Button)findViewById(R.id.buttonCancel);
        durationText = (TextView)findViewById(R.id.textViewTimeInMin);
        titleEdit = (EditText)findViewById(R.id.editTextTitle);
        // a keyboard setting of 2 focuses the title right away
        if(i == 2)
            titleEdit.requestFocus();
        // Label and tag both start at 20 minutes before any preset is tapped.
        durationText.setText(getString(R.string.duration_mins_future, new Object[] {
            Integer.valueOf(20)
        }));
        durationText.setTag("20");
        LinearLayout button5Min = (LinearLayout)findViewById(R.id.button5Min);
        LinearLayout button10Min = (LinearLayout)findViewById(R.id.button10Min);
        LinearLayout button15Min = (LinearLayout)findViewById(R.id.button15Min);
        LinearLayout button30Min = (LinearLayout)findViewById(R.id.button30Min);
        LinearLayout button45Min = (LinearLayout)findViewById(R.id.button45Min);
        LinearLayout button1Hour = (LinearLayout)findViewById(R.id.button1Hour);
        LinearLayout button2Hour = (LinearLayout)findViewById(R.id.button2Hour);
        LinearLayout button3Hour = (LinearLayout)findViewById(R.id.button3Hour);
        LinearLayout button6Hour = (LinearLayout)findViewById(R.id.button6Hour);
        LinearLayout button8Hour = (LinearLayout)findViewById(R.id.button8Hour);
        // Hebrew: show the plural hours label under the multi-hour buttons
        if(getString(R.string.showing_language).equals("iw"))
        {
            ((TextView)findViewById(R.id.button2Hour_desc)).setText(R.string.hours);
            ((TextView)findViewById(R.id.button3Hour_desc)).setText(R.string.hours);
            ((TextView)findViewById(R.id.button6Hour_desc)).setText(R.string.hours);
            ((TextView)findViewById(R.id.button8Hour_desc)).setText(R.string.hours);
        }
        // each button's tag holds its delay in minutes
        button5Min.setTag("5");
        // Each tooltip restates the tag's delay in words; the minute presets share the
        // duration_mins_future string.
        button5Min.setTooltipText(getString(R.string.duration_mins_future, new Object[] {
            Integer.valueOf(5)
        }));
        button10Min.setTag("10");
        button10Min.setTooltipText(getString(R.string.duration_mins_future, new Object[] {
            Integer.valueOf(10)
        }));
        button15Min.setTag("15");
        button15Min.setTooltipText(getString(R.string.duration_mins_future, new Object[] {
            Integer.valueOf(15)
        }));
        button30Min.setTag("30");
        button30Min.setTooltipText(getString(R.string.duration_mins_future, new Object[] {
            Integer.valueOf(30)
        }));
        button45Min.setTag("45");
        button45Min.setTooltipText(getString(R.string.duration_mins_future, new Object[] {
            Integer.valueOf(45)
        }));
        // Hour presets are still tagged in minutes, so 1 hour is "60" and 8 hours is "480" (8 ×
        // 60).
        button1Hour.setTag("60");
        // Hour tooltips use the plural resource so the count picks the grammatical form, with 1
        // giving the singular and 2 the plural.
        button1Hour.setTooltipText(getResources().getQuantityString(R.plurals.duration_hours_future, 1, new Object[] {
            Integer.valueOf(1)
        }));
        button2Hour.setTag("120");
        button2Hour.setTooltipText(getResources().getQuantityString(R.plurals.duration_hours_future, 2, new Object[] {
            Integer.valueOf(2)
        }));
        button3Hour.setTag("180");
        button3Hour.setTooltipText(getResources().getQuantityString(R.plurals.duration_hours_future, 3, new Object[] {
            Integer.valueOf(3)
        }));
        button6Hour.setTag("360");
        button6Hour.setTooltipText(getResources().getQuantityString(R.plurals.duration_hours_future, 6, new Object[] {
            Integer.valueOf(6)
        }));
        button8Hour.setTag("480");
        button8Hour.setTooltipText(getResources().getQuantityString(R.plurals.duration_hours_future, 8, new Object[] {
            Integer.valueOf(8)
        }));
        // One listener instance serves all ten presets, whose views differ only in their tags and
        // tooltips.
        QuickReminderClickListener listener = clickListener;
        button5Min.setOnClickListener(listener);
        button10Min.setOnClickListener(listener);
        button15Min.setOnClickListener(listener);
        button30Min.setOnClickListener(listener);
        button45Min.setOnClickListener(listener);
        button1Hour.setOnClickListener(listener);
        button2Hour.setOnClickListener(listener);
        button3Hour.setOnClickListener(listener);
        button6Hour.setOnClickListener(listener);
        button8Hour.setOnClickListener(listener);
        // OK and Cancel each get a separate listener, built with kinds 0 and 1 instead of the
        // presets' 2.
        button.setOnClickListener(new QuickReminderClickListener(this, 0));
        button1.setOnClickListener(new QuickReminderClickListener(this, 1));
    }
}
