/*
 * Shows a translucent dialog-style activity over the lock screen that asks the user to unlock in
 * order to edit the reminder. It stores the id from the bID extra in reminderId. The OK button is
 * given a LockScreenClickListener built with 9 and this activity.
 */
package notify;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.auth.NotificationHelper;
import com.google.android.material.datepicker.LockScreenClickListener;

public class MyAlert_LockScreen extends Activity {
    public int reminderId = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate, so it is already in place when the window
        // and layout are set up.
        NotificationHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // This lets the activity show above the keyguard instead of waiting for an unlock.
        this.setShowWhenLocked(true);

        setContentView(R.layout.alert_box);
        // The transparent window background lets only the alert_box layout's own views show over
        // what is behind them.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtDescription = (TextView) findViewById(R.id.text);
        TextView txtTitle = findViewById(R.id.title);
        txtTitle.setText(R.string.alert_edit_reminder_qust);
        txtDescription.setText(R.string.alert_unlock_toedit);

        Button dialogButtonYes = (Button) findViewById(R.id.dialogButtonOK);
        Bundle bundle = getIntent().getExtras();
        // A missing bID gives 0, the same as the field's initial value.
        reminderId = bundle.getInt("bID");

        dialogButtonYes.setOnClickListener(new LockScreenClickListener(9, this));
    }
}
