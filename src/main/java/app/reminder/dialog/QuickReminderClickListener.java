/*
 * Handles the buttons of the quick-reminder screen in Activity_Shortcuts_Custom, chosen by the
 * action code fixed at construction. Code 0 saves a one-time reminder due the chosen number of
 * minutes from now and closes the screen, and code 1 closes the task. Any other code is a preset
 * whose tag and tooltip are copied into activity.durationText. That preset step is one source of
 * the minutes that code 0 later parses from the same view's tag.
 */
package app.reminder.dialog;

import app.dispatch.DataSource;

import alarm.clock.calendar.reminder.pro.R;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import create.Activity_Shortcuts_Custom;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.reminder.data.Reminder;

public final class QuickReminderClickListener implements View.OnClickListener {
    public final int action;
    public final Activity_Shortcuts_Custom activity;

    public QuickReminderClickListener(Activity_Shortcuts_Custom activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 :
                activity.dataSource = new DataSource(activity.context);
                // The tag must hold a whole number of minutes as text, or parseInt throws
                // NumberFormatException.
                int minutes = Integer.parseInt(activity.durationText.getTag().toString());
                DataSource dataSource = activity.dataSource;
                String reminderTitle = activity.titleEdit.getText().toString().trim();
                // A blank or whitespace-only title falls back to the default quick-reminder name.
                if(reminderTitle.isEmpty()) {
                    reminderTitle = activity.getString(R.string.quick_reminder);
                }
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy");
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
                SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
                Calendar currentTime = Calendar.getInstance();
                int hour = currentTime.get(Calendar.HOUR_OF_DAY);
                int minute = currentTime.get(Calendar.MINUTE);
                int month = currentTime.get(Calendar.MONTH);
                int day = currentTime.get(Calendar.DAY_OF_MONTH);
                int year = currentTime.get(Calendar.YEAR);
                long currentDate = currentTime.getTimeInMillis();
                long startDateTime;
                // Calendar.add rolls over hours and days, so adding 15 minutes at 23:50 gives
                // 00:05 the next day.
                Calendar c = Calendar.getInstance();
                // add the chosen remind time to current time
                c.add(Calendar.MINUTE, minutes);
                // get in milliseconds
                startDateTime = c.getTimeInMillis();
                // create a new reminder object
                Reminder reminder = new Reminder();
                reminder.title = reminderTitle;
                reminder.description = "";
                // Both run times start at the computed moment. The remaining fields describe a
                // one-time reminder with no advance and no category.
                reminder.firstRun = startDateTime;
                reminder.nextRun = startDateTime;
                reminder.endDate = 0L;
                reminder.advanceRun = 0L;
                reminder.advanceRunDesc = activity.getString(R.string.select_none);
                reminder.repeatType = "NA";
                reminder.repeatFreq = 1;
                reminder.repeatDesc = activity.getString(R.string.repeat_one_time);
                reminder.category = "NA";
                // save the reminder in the database
                dataSource.saveReminder(reminder);
                Toast.makeText(activity.context, activity.getString(R.string.msg_reminder_created), Toast.LENGTH_LONG).show();
                // The screen closes only after the save call has returned.
                activity.finish();
                break;
            case 1 : activity.finishAndRemoveTask();
            break;
                // The preset's tag becomes durationText's tag, which case 0 parses as minutes, and
                // its tooltip becomes the shown label. A view with no tooltip makes toString throw
                // NullPointerException.
                default : String advanceTime = view.getTag().toString();
                String advanceTimeTag = view.getTooltipText().toString();
                activity.durationText.setText(advanceTimeTag);
                activity.durationText.setTag(advanceTime);
                Animation quickStartTimeAnim = AnimationUtils.loadAnimation(activity.context, android.R.anim.fade_in);
                activity.durationText.startAnimation(quickStartTimeAnim);
        }
    }
}
