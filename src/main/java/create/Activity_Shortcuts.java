/*
 * Handles a quick-reminder shortcut with a transparent window and no layout. onCreate reads the
 * delay in minutes from the intent's data string, builds a one-time reminder due that far ahead,
 * saves it through DataSource, confirms with a toast and finishes. Any exception on the way,
 * including a data string that is missing or not a number, is shown through AlertHelper, and the
 * activity still finishes.
 */
package create;

import app.dispatch.DataSource;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.internal.auth.NotificationHelper;

import app.reminder.data.Reminder;

import alerts.AlertHelper;

import java.util.Calendar;

public class Activity_Shortcuts extends Activity
{

    public DataSource reminderManager;

    // Builds a one-time quick reminder due the given number of minutes from now.
    public final Reminder createReminder(int minutes)
    {
        // At 10:50 with minutes = 20, the due time is 11:10, and add
        // carries into the hour or day as needed.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MINUTE, minutes);
        // firstRun and nextRun start equal, and the repeat fields mark the reminder one-time with
        // type "NA", frequency 1 and the one-time description.
        long l = due.getTimeInMillis();
        Reminder reminder = new Reminder();
        reminder.title = getString(R.string.quick_reminder);
        reminder.description = "";
        reminder.firstRun = l;
        reminder.nextRun = l;
        reminder.endDate = 0L;
        reminder.advanceRun = 0L;
        reminder.advanceRunDesc = getString(R.string.select_none);
        reminder.repeatType = "NA";
        reminder.repeatFreq = 1;
        reminder.repeatDesc = getString(R.string.repeat_one_time);
        reminder.category = "NA";
        return reminder;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        NotificationHelper.applyTheme(this);
        super.onCreate(bundle);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Context context = getApplicationContext();
        try
        {
            // DataSource is created inside the try, so a failure opening it takes the same error
            // path as a bad delay.
            reminderManager = new DataSource(context);
            // the shortcut's data string carries the delay in minutes
            int i = Integer.parseInt(getIntent().getDataString());
            // Integer.parseInt throws NumberFormatException for null or non-numeric data, so
            // nothing is saved then; a negative number parses and yields a due time before now.
            reminderManager.saveReminder(createReminder(i));
            Toast.makeText(this, getString(R.string.msg_scheduled_x_minutes, new Object[] {
                Integer.valueOf(i)
            }), 1).show();
            // Both the success and the error path call finish, so the activity does not stay open
            // after handling the shortcut.
            finish();
            return;
        }
        catch(Exception e)
        {
            AlertHelper.showError(this, e.getMessage());
            finish();
            return;
        }
    }
}
