/*
 * Handles the taps on the custom snooze screen. The action code passed at construction decides
 * what a click does. Action 0 highlights one of sixteen day buttons and stores that button's tag
 * as the chosen day. Action 1 dismisses the alarm notification and closes the screen. Any other
 * code builds a snooze time from the chosen day and the time picker and, if that time is in the
 * future, saves a one-time snooze reminder. The listener reads and writes fields of the
 * Notify_Snooze_Custom activity directly, so the confirm path uses whatever selectedTime is
 * present when it runs.
 */
package alarm.notify;

import app.dispatch.DataSource;

import alarm.clock.calendar.reminder.pro.R;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import alerts.AlertHelper;

import java.util.Calendar;

import notify.Notify_Snooze_Custom;

/**
 * Day buttons, cancel and confirm all share this class, and the only thing that tells them apart
 * is the action value.
 */
public final class CustomSnoozeClickListener implements View.OnClickListener {
   /**
    * 0 selects a day, 1 cancels, and any other value confirms the snooze.
    */
   public final int action;
   public final Notify_Snooze_Custom customActivity;

   public CustomSnoozeClickListener(Notify_Snooze_Custom customActivity, int action) {
      this.action = action;
      this.customActivity = customActivity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0: {
         Notify_Snooze_Custom activity = this.customActivity;
         // Every day button is first reset to the unselected look (bar color, normal text color,
         // full opacity), so only the tapped button ends up highlighted.
         activity.day1Button.setBackgroundColor(activity.buttonBarColor);
         activity.day2Button.setBackgroundColor(activity.buttonBarColor);
         activity.day3Button.setBackgroundColor(activity.buttonBarColor);
         activity.day4Button.setBackgroundColor(activity.buttonBarColor);
         activity.day5Button.setBackgroundColor(activity.buttonBarColor);
         activity.day6Button.setBackgroundColor(activity.buttonBarColor);
         activity.day7Button.setBackgroundColor(activity.buttonBarColor);
         activity.day8Button.setBackgroundColor(activity.buttonBarColor);
         activity.day9Button.setBackgroundColor(activity.buttonBarColor);
         activity.day10Button.setBackgroundColor(activity.buttonBarColor);
         activity.day11Button.setBackgroundColor(activity.buttonBarColor);
         activity.day12Button.setBackgroundColor(activity.buttonBarColor);
         activity.day13Button.setBackgroundColor(activity.buttonBarColor);
         activity.day14Button.setBackgroundColor(activity.buttonBarColor);
         activity.day15Button.setBackgroundColor(activity.buttonBarColor);
         activity.day16Button.setBackgroundColor(activity.buttonBarColor);
         activity.day1Button.setTextColor(activity.textColor);
         activity.day2Button.setTextColor(activity.textColor);
         activity.day3Button.setTextColor(activity.textColor);
         activity.day4Button.setTextColor(activity.textColor);
         activity.day5Button.setTextColor(activity.textColor);
         activity.day6Button.setTextColor(activity.textColor);
         activity.day7Button.setTextColor(activity.textColor);
         activity.day8Button.setTextColor(activity.textColor);
         activity.day9Button.setTextColor(activity.textColor);
         activity.day10Button.setTextColor(activity.textColor);
         activity.day11Button.setTextColor(activity.textColor);
         activity.day12Button.setTextColor(activity.textColor);
         activity.day13Button.setTextColor(activity.textColor);
         activity.day14Button.setTextColor(activity.textColor);
         activity.day15Button.setTextColor(activity.textColor);
         activity.day16Button.setTextColor(activity.textColor);
         activity.day1Button.setAlpha(1.0F);
         activity.day2Button.setAlpha(1.0F);
         activity.day3Button.setAlpha(1.0F);
         activity.day4Button.setAlpha(1.0F);
         activity.day5Button.setAlpha(1.0F);
         activity.day6Button.setAlpha(1.0F);
         activity.day7Button.setAlpha(1.0F);
         activity.day8Button.setAlpha(1.0F);
         activity.day9Button.setAlpha(1.0F);
         activity.day10Button.setAlpha(1.0F);
         activity.day11Button.setAlpha(1.0F);
         activity.day12Button.setAlpha(1.0F);
         activity.day13Button.setAlpha(1.0F);
         activity.day14Button.setAlpha(1.0F);
         activity.day15Button.setAlpha(1.0F);
         activity.day16Button.setAlpha(1.0F);
         // The tapped button's tag must hold a decimal millisecond time. A non-numeric tag makes
         // parseLong throw NumberFormatException, and a missing tag throws NullPointerException.
         activity.selectedTime = Long.parseLong(view.getTag().toString());
         // The selected look is an accent background, white text and 0.7 alpha. The cast below
         // assumes every view wired to action 0 is a MaterialButton.
         view.setBackgroundColor(activity.accentColor);
         ((MaterialButton)view).setTextColor(activity.getColor(R.color.white));
         view.setAlpha(0.7F);
         return;
      }
      case 1: {
         Notify_Snooze_Custom activity = this.customActivity;
         // Cancelling only removes the notification for notifId and closes the screen; no reminder
         // is touched.
         NotificationManager manager = (NotificationManager)activity.context.getSystemService(Context.NOTIFICATION_SERVICE);
         int notifId = activity.notifId;
         manager.cancel(notifId);
         activity.finish();
         return;
      }
      default: {
         // The date comes from selectedTime. The minute and the Calendar.HOUR field are then
         // replaced with the picker's values.
         Calendar calendar = Calendar.getInstance();
         Notify_Snooze_Custom activity = this.customActivity;
         calendar.setTimeInMillis(activity.selectedTime);
         // Milliseconds and seconds are cleared, so the saved time falls on a whole minute.
         calendar.set(Calendar.MILLISECOND, 0);
         calendar.set(Calendar.SECOND, 0);
         int value = activity.timePicker.getMinute();
         calendar.set(Calendar.MINUTE, value);
         value = activity.timePicker.getHour();
         calendar.set(Calendar.HOUR, value);
         long snoozeMillis = calendar.getTimeInMillis();
         // A time equal to now counts as past. In that case the alert shows the formatted time,
         // and the screen stays open for another try.
         if(snoozeMillis <= Calendar.getInstance().getTimeInMillis()) {
            String message = activity.getString(R.string.alert_set_futuredate, activity.timeFormatter.formatDateTime(snoozeMillis));
            AlertHelper.showAlert(view.getContext(), message);
         } else {
            DataSource helper = activity.snoozeHelper;
            int notifId = activity.notifId;
            // The notification id also serves as the key for looking up the reminder that fired.
            Reminder reminder = ((ReminderStore)helper.store).getReminder(notifId);
            Context context = (Context)helper.context;
            // The label is built from localized strings in the form "<one-time text> [<snooze
            // text>]". An earlier snooze entry is only recognized when these strings match the
            // ones used when that entry was saved.
            String repeatLabel = context.getString(R.string.repeat_one_time) + " [" + context.getString(R.string.btn_snooze) + "]";
            String title = reminder.title;
            // An earlier snooze entry is replaced; any other reminder gets a marked copy.
            if(repeatLabel.equals(reminder.repeatDesc)) {
               helper.deleteReminder(reminder.id);
            } else {
               title = "[" + context.getString(R.string.btn_snooze) + "] " + title;
            }

            // The new reminder keeps the old title, category and description. It runs once at
            // snoozeMillis, with no end date and no advance warning.
            Reminder snoozed = new Reminder();
            snoozed.title = title;
            snoozed.category = reminder.category;
            snoozed.firstRun = snoozeMillis;
            snoozed.nextRun = snoozeMillis;
            snoozed.endDate = 0L;
            snoozed.advanceRun = 0L;
            snoozed.advanceRunDesc = context.getString(R.string.select_none);
            snoozed.repeatType = "NA";
            snoozed.repeatFreq = 1;
            snoozed.repeatDesc = repeatLabel;
            snoozed.description = reminder.description;
            helper.saveReminder(snoozed);
            ((NotificationManager)activity.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(activity.notifId);
            // After the save and the cancel, a toast shows the new time, the done broadcast goes
            // out for notifId, and the screen closes.
            Toast.makeText(activity.context, activity.getString(R.string.msg_snoozed, activity.timeFormatter.formatDateTime(snoozeMillis)), Toast.LENGTH_LONG).show();
            activity.snoozeHelper.sendDoneBroadcast(activity.notifId);
            activity.finish();
         }

         return;
      }
      }
   }
}
