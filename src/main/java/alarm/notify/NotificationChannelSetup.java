/*
 * Registers the app's alarm notification channels and builds alarm notifications for them. The
 * constructor creates six channels that all use the default alarm ringtone and alarm-usage audio
 * attributes. buildNotification then assembles a notification for a given channel id, adding its
 * actions and, when allowed, a full-screen intent. Both paths look up the NotificationManager
 * lazily and cache it in notificationManager.
 */
package alarm.notify;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

public final class NotificationChannelSetup extends ContextWrapper {
   /**
    * Entries alternate off and on durations in milliseconds. The first off period is zero, so
    * vibration starts at once.
    */
   public static final long[] VIBRATION_PATTERN = new long[]{0L, 600L, 200L, 600L, 200L, 600L, 400L, 600L, 200L, 600L, 200L, 600L};
   /**
    * Looked up on first use and then reused; the constructor's first createChannel call already
    * fills it.
    */
   public NotificationManager notificationManager;

   public final void createChannel(String channelId, String channelName, Uri sound, AudioAttributes attributes) {
      // Every channel gets high importance, public lock-screen visibility, the shared vibration
      // pattern, the given sound and permission to bypass Do Not Disturb.
      NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
      channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
      channel.enableVibration(true);
      channel.setVibrationPattern(VIBRATION_PATTERN);
      channel.setSound(sound, attributes);
      channel.setBypassDnd(true);
      if(this.notificationManager == null) {
         Object service = this.getSystemService(Context.NOTIFICATION_SERVICE);
         this.notificationManager = (NotificationManager)service;
      }

      NotificationManager manager = this.notificationManager;
      manager.createNotificationChannel(channel);
   }

   public final Notification.Builder buildNotification(String channelId, String title, String text, PendingIntent contentIntent, String noFullScreen, Notification.Action primaryAction, Notification.Action secondaryAction) {
      Notification.Builder builder = (new Notification.Builder(this.getApplicationContext(), channelId)).setContentTitle(title).setStyle((new Notification.BigTextStyle()).bigText(text)).setSmallIcon(R.drawable.ic_notif).setContentIntent(contentIntent).setAutoCancel(false).setColor(this.getColor(R.color.default_notif_btn_color)).setShowWhen(true).setCategory(Notification.CATEGORY_ALARM).addAction(primaryAction);
      // Notifications on CHANNEL_60 carry only the primary action.
      if(!channelId.equals("CHANNEL_60")) {
         builder.addAction(secondaryAction);
      }

      // Writing the test as "1".equals(...) means a null noFullScreen still allows full screen.
      // Only the exact string "1" turns it off.
      if(!"1".equals(noFullScreen)) {
         boolean canUseFullScreenIntent;
         NotificationManager manager;
         // Before API 34 a full-screen intent is always set. From API 34 the system is asked
         // first, and if it refuses, the notification gets high priority instead.
         if(Build.VERSION.SDK_INT >= 34) {
            if(this.notificationManager == null) {
               Object service = this.getSystemService(Context.NOTIFICATION_SERVICE);
               this.notificationManager = (NotificationManager)service;
            }

            manager = this.notificationManager;
            canUseFullScreenIntent = manager.canUseFullScreenIntent();
         } else {
            canUseFullScreenIntent = true;
         }

         if(canUseFullScreenIntent) {
            builder.setFullScreenIntent(contentIntent, true);
         } else {
            builder.setPriority(Notification.PRIORITY_HIGH);
         }
      }

      return builder;
   }

   public NotificationChannelSetup(Context context, String channel10Name, String channel20Name, String channel30Name, String channel40Name, String channel50Name) {
      super(context);
      AudioAttributes attributes = (new AudioAttributes.Builder()).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
      Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
      // All six channels share the same sound and attributes. CHANNEL_60 takes its name from a
      // string resource instead of a parameter.
      this.createChannel("CHANNEL_20", channel20Name, sound, attributes);
      this.createChannel("CHANNEL_30", channel30Name, sound, attributes);
      this.createChannel("CHANNEL_40", channel40Name, sound, attributes);
      this.createChannel("CHANNEL_50", channel50Name, sound, attributes);
      this.createChannel("CHANNEL_10", channel10Name, sound, attributes);
      this.createChannel("CHANNEL_60", this.getString(R.string.summary_reminder), sound, attributes);
   }
}
