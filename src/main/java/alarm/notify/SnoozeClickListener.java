/*
 * Handles the taps on the quick snooze screen, with the action code fixed at construction. Preset
 * taps (any code other than 0, 1 or 2) copy the tapped view's tag and tooltip into lengthText, so
 * lengthText then holds the chosen length. Action 0 reads that tag back as minutes and saves a
 * one-time snooze reminder that many minutes from now. Action 1 dismisses the notification, and
 * action 2 hands off to the custom snooze screen. The lengthText tag is the state the preset taps
 * and action 0 share.
 */
package alarm.notify;

import app.dispatch.DataSource;

import alarm.clock.calendar.reminder.pro.R;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import java.util.Calendar;

import notify.Notify_Snooze;
import notify.Notify_Snooze_Custom;

public final class SnoozeClickListener implements View.OnClickListener {
   public final int action;
   public final Notify_Snooze snoozeActivity;

   public SnoozeClickListener(Notify_Snooze snoozeActivity, int action) {
      this.action = action;
      this.snoozeActivity = snoozeActivity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0: {
         Notify_Snooze activity = this.snoozeActivity;
         // The tag must hold an integer string, otherwise parseInt throws NumberFormatException.
         activity.snoozeLength = Integer.parseInt(activity.lengthText.getTag().toString());
         DataSource source = activity.snoozeHelper;
         int notifId = activity.notifId;
         Reminder reminder = ((ReminderStore)source.store).getReminder(notifId);
         DataSource helper = activity.snoozeHelper;
         int snoozeLength = activity.snoozeLength;
         Context context = (Context)helper.context;
         String repeatLabel = context.getString(R.string.repeat_one_time) + " [" + context.getString(R.string.btn_snooze) + "]";
         String title = reminder.title;
         // An earlier snooze entry is replaced; any other reminder gets a marked copy.
         if(repeatLabel.equals(reminder.repeatDesc)) {
            helper.deleteReminder(reminder.id);
         } else {
            title = "[" + context.getString(R.string.btn_snooze) + "] " + title;
         }

         // The snooze is counted from the moment of the tap, not from the reminder's scheduled
         // time.
         Calendar snoozeTime = Calendar.getInstance();
         // For example, length 10 tapped at 14:05 gives 14:15.
         snoozeTime.add(Calendar.MINUTE, snoozeLength);
         long snoozeMillis = snoozeTime.getTimeInMillis();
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
         // Unlike the custom screen, this one removes its task when it closes. The toast shows the
         // on-screen length label in lowercase.
         activity.finishAndRemoveTask();
         Toast.makeText(activity.context, activity.getString(R.string.msg_snoozed, activity.lengthText.getText().toString().toLowerCase()), Toast.LENGTH_LONG).show();
         activity.snoozeHelper.sendDoneBroadcast(activity.notifId);
         return;
      }
      case 1: {
         Notify_Snooze activity = this.snoozeActivity;
         NotificationManager manager = (NotificationManager)activity.context.getSystemService(Context.NOTIFICATION_SERVICE);
         int notifId = activity.notifId;
         manager.cancel(notifId);
         activity.finishAndRemoveTask();
         return;
      }
      case 2: {
         Notify_Snooze activity = this.snoozeActivity;
         // The custom screen receives the notification id under the extra key bID. This screen
         // finishes without cancelling the notification.
         Intent intent = new Intent(activity, Notify_Snooze_Custom.class);
         int notifId = activity.notifId;
         intent.putExtra("bID", notifId);
         activity.startActivity(intent);
         activity.finish();
         return;
      }
      default: {
         // Presets carry the minute count in their tag and the display label in their tooltip
         // text. A view with no tooltip text throws NullPointerException here.
         String tag = view.getTag().toString();
         String label = view.getTooltipText().toString();
         Notify_Snooze activity = this.snoozeActivity;
         activity.lengthText.setText(label);
         activity.lengthText.setTag(tag);
         activity.lengthText.startAnimation(AnimationUtils.loadAnimation(activity.context, android.R.anim.fade_in));
      }
      }
   }
}
