/*
 * Shows the reminder of a tapped widget row in a small activity. onCreate reads the reminder id,
 * repeat type and display text from the launching intent's extras and fills the text views,
 * formatting times with the user's stored date and time formats. The click handlers then act on
 * the stored reminderId: edit opens Activity_Create for it, delete runs BackupManualHelper kind 25
 * either at once or through a confirm dialog, and more opens a menu handled by
 * OptionsMenuItemListener kind 3.
 */
package widget;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.dispatch.DataSource;
import app.reminder.list.OptionsMenuItemListener;

import com.google.android.gms.internal.auth.NotificationHelper;

import confirm.ConfirmDialog;

import create.Activity_Create;

import fenrerix.BackupManualHelper;

import reminder.ui.DateFormatter;

import widgetmenu.WidgetMenuHolder;

/**
 * The reminder of a tapped widget row, from the extras the provider copies from the row:
 * edit, delete, more (skip next run, duplicate) and close.
 */
public class Wdg_PopUp extends AppCompatActivity {

    public Context context;
    public DataSource dataSource;
    public int reminderId;
    public String repeatType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NotificationHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wdg_popup);
        // The menu's confirm dialog is shown on this context, so it is the activity itself.
        context = this;
        Bundle extras = getIntent().getExtras();
        // If the keys are missing, the id is 0 and repeatType is null; a null repeat type still
        // shows the skip item in OnClick_MoreActions, because only "NA" hides it.
        reminderId = extras.getInt("bID");
        repeatType = extras.getString("bRPT_TYPE");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // If no format preference is stored, an empty string is passed.
        DateFormatter dateFormatter = new DateFormatter(context,
                preferences.getString(getString(R.string.key_dateFormat), ""),
                preferences.getString(getString(R.string.key_timeFormat), ""));
        ((TextView) findViewById(R.id.txtViewTitle)).setText(extras.getString("bTITLE"));
        ((TextView) findViewById(R.id.txtViewDesc)).setText(extras.getString("bDESC"));
        ((TextView) findViewById(R.id.txtViewNextRun)).setText(dateFormatter.formatDateTime(extras.getLong("bNEXT_RUN")));
        ((TextView) findViewById(R.id.txtViewRptDesc)).setText(extras.getString("bRPT_DESC"));
        // An end date of 0 means the reminder never ends.
        if (extras.getLong("bEND_DATE") > 0) {
            TextView endDateView = findViewById(R.id.txtViewEndDate);
            // The label and the formatted date are joined by a single space.
            endDateView.setText(getString(R.string.label_enddate) + " " + dateFormatter.formatDateTime(extras.getLong("bEND_DATE")));
            endDateView.setVisibility(View.VISIBLE);
        }
    }

    public void OnClick_Edit(View view) {
        Intent intent = new Intent(this, Activity_Create.class);
        intent.putExtra("bID", reminderId);
        startActivity(intent);
        // The popup closes right after starting the editor.
        finish();
    }

    public void OnClick_Delete(View view) {
        // The preference is stored as a string. "1", which is also the default, asks for
        // confirmation first; any other number deletes at once, and text that is not a number
        // makes parseInt throw NumberFormatException.
        int deleteConfirm = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getString(R.string.key_deleteConfirm), "1"));
        if (deleteConfirm == 1) {
            // The dialog is given its own BackupManualHelper of the same kind 25 that the else
            // branch runs directly.
            ConfirmDialog.show(this, getString(R.string.confirm_delete_reminder), new BackupManualHelper(25, this));
        } else {
            new BackupManualHelper(25, this).perform();
        }
    }

    public void OnClick_MoreActions(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        // The listener reaches this activity through WidgetMenuHolder.
        popup.setOnMenuItemClickListener(new OptionsMenuItemListener(3, new WidgetMenuHolder(this)));
        popup.inflate(R.menu.wdg_popup_more);
        // Only a repeating reminder has a next run to skip.
        if (!"NA".equals(repeatType)) {
            popup.getMenu().findItem(R.id.btn_skip_nextrun).setVisible(true);
        }
        popup.show();
    }

    public void OnClick_Close(View view) {
        finish();
    }
}
