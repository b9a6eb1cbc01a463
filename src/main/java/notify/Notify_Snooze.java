/*
 * Shows a lock-screen snooze dialog for one reminder, with the current snooze length in large text
 * and ten preset durations from 5 minutes to 1 day. onCreate reads bID and bSNOOZE_LEN, writes the
 * length into lengthText and its tag, and tags each preset with its length in minutes as a string.
 * All click handling is delegated to SnoozeClickListener instances that receive this activity: one
 * shared instance built with 3 for the presets, and separate ones built with 0, 1 and 2 for
 * snooze, dismiss and custom snooze.
 */
package notify;

import app.dispatch.DataSource;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import alarm.notify.SnoozeClickListener;

import com.google.android.gms.internal.auth.NotificationHelper;


public class Notify_Snooze extends Activity {

    public Context context;
    public TextView lengthText;
    public int notifId = 0;
    public int snoozeLength = 10;
    public DataSource snoozeHelper;

    // Use clickListener through out this activity.
    public final SnoozeClickListener clickListener = new SnoozeClickListener(this, 3);


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        NotificationHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        // Setting up layout
        final Window window = this.getWindow();
        // Extras are required, since bID and bSNOOZE_LEN are read from them below without a
        // fallback.
        final Bundle extras = getIntent().getExtras();

        // Unlike Notif_Popup, this dialog shows over the lock screen but does not turn the screen
        // on or request keyguard dismissal.
        setShowWhenLocked(true);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        setContentView(R.layout.notify_snooze);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Touches outside the dialog do not close it, so the user has to pick one of its actions.
        setFinishOnTouchOutside(false);

        context = getApplicationContext();

        // Dismiss (cancel) button
        final Button dismissButton = findViewById(R.id.buttonDismiss);
        final Button snoozeMeButton = findViewById(R.id.buttonSnooze);

        // Custom snooze button
        final ImageButton snoozeCustom = findViewById(R.id.imgBtnSnoozeCustom);


        // Big text display for the snooze length
        lengthText = findViewById(R.id.textViewSnoozeLength);


        // Get data from extras from the reminder intent
        notifId = extras.getInt("bID");
        // Both reads default to 0 if a key is missing, which would replace the field's initial 10.
        snoozeLength = extras.getInt("bSNOOZE_LEN");

        // Show correct snooze length
        lengthText.setText(getResources().getQuantityString(R.plurals.duration_minutes, snoozeLength, snoozeLength));
        // The tag holds the length as a decimal string, the same form as the preset tags. For a
        // length of 10, the text comes from the duration_minutes plural with count 10 and the tag
        // is "10".
        lengthText.setTag(String.valueOf(snoozeLength));

        snoozeHelper = new DataSource(context);


        //views for timing adjustment chip (starts here)
        //for quick timing
        final LinearLayout btnM5 = findViewById(R.id.button5Min);
        final LinearLayout btnM10 = findViewById(R.id.button10Min);
        final LinearLayout btnM15 = findViewById(R.id.button15Min);
        final LinearLayout btnM30 = findViewById(R.id.button30Min);
        final LinearLayout btnM45 = findViewById(R.id.button45Min);
        final LinearLayout btnH1 = findViewById(R.id.button1Hour);
        final LinearLayout btnH2 = findViewById(R.id.button2Hour);
        final LinearLayout btnH3 = findViewById(R.id.button3Hour);
        final LinearLayout btnH6 = findViewById(R.id.button6Hour);
        final LinearLayout btnD1 = findViewById(R.id.button1Day);

        // When the showing_language string is "iw", the 2, 3 and 6 hour captions are replaced by
        // the plain hours string.
        if (getString(R.string.showing_language).equals("iw")) {
            ((TextView) findViewById(R.id.button2Hour_desc)).setText(R.string.hours);
            ((TextView) findViewById(R.id.button3Hour_desc)).setText(R.string.hours);
            ((TextView) findViewById(R.id.button6Hour_desc)).setText(R.string.hours);
        }

        //views for timing adjustment chip (ends here)

        //Setting the tag time to buttons (x minutes)
        btnM5.setTag("5");
        // Tags are minute counts as strings: 60 for 1 hour, 120, 180 and 360 for 2, 3 and 6 hours,
        // and 1440 for 1 day. Each tooltip uses the plural for its unit, so the 60 button shows
        // the duration_hours text for 1.
        btnM5.setTooltipText(getResources().getQuantityString(R.plurals.duration_minutes, 5, 5));
        btnM10.setTag("10");
        btnM10.setTooltipText(getResources().getQuantityString(R.plurals.duration_minutes, 10, 10));
        btnM15.setTag("15");
        btnM15.setTooltipText(getResources().getQuantityString(R.plurals.duration_minutes, 15, 15));
        btnM30.setTag("30");
        btnM30.setTooltipText(getResources().getQuantityString(R.plurals.duration_minutes, 30, 30));
        btnM45.setTag("45");
        btnM45.setTooltipText(getResources().getQuantityString(R.plurals.duration_minutes, 45, 45));
        btnH1.setTag("60");
        btnH1.setTooltipText(getResources().getQuantityString(R.plurals.duration_hours, 1, 1));
        btnH2.setTag("120");
        btnH2.setTooltipText(getResources().getQuantityString(R.plurals.duration_hours, 2, 2));
        btnH3.setTag("180");
        btnH3.setTooltipText(getResources().getQuantityString(R.plurals.duration_hours, 3, 3));
        btnH6.setTag("360");
        btnH6.setTooltipText(getResources().getQuantityString(R.plurals.duration_hours, 6, 6));
        btnD1.setTag("1440");
        btnD1.setTooltipText(getResources().getQuantityString(R.plurals.duration_days, 1, 1));

        //Attach listener to the button
        btnM5.setOnClickListener(clickListener);
        btnM10.setOnClickListener(clickListener);
        btnM15.setOnClickListener(clickListener);
        btnM30.setOnClickListener(clickListener);
        btnM45.setOnClickListener(clickListener);
        btnH1.setOnClickListener(clickListener);
        btnH2.setOnClickListener(clickListener);
        btnH3.setOnClickListener(clickListener);
        btnH6.setOnClickListener(clickListener);
        btnD1.setOnClickListener(clickListener);

        // Set the actions for the snooze, dismiss and custom snooze buttons
        snoozeMeButton.setOnClickListener(new SnoozeClickListener(this, 0));
        // Snooze, dismiss and custom snooze each get their own SnoozeClickListener, built with 0,
        // 1 and 2, while the presets share the one built with 3.
        dismissButton.setOnClickListener(new SnoozeClickListener(this, 1));
        snoozeCustom.setOnClickListener(new SnoozeClickListener(this, 2));
    }

}
