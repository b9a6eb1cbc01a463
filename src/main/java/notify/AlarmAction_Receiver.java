/*
 * Handles the dismiss action of a reminder notification. It cancels the notification whose id is
 * the bID extra, then broadcasts _ACTION_DONE with the same id. Intents with any other action are
 * ignored.
 */
package notify;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AlarmAction_Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // getInt returns 0 when bID is absent, so notification 0 would be the one cancelled.
        int reminderId = bundle.getInt("bID");

        if (intent.getAction().equals("_DISMISS")) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(reminderId);
            try {
                Intent goPrevious = new Intent();
                goPrevious.setAction("_ACTION_DONE");
                goPrevious.putExtra("bID", reminderId);
                // The broadcast names no target component, so any receiver registered for
                // _ACTION_DONE gets it. A failure here is swallowed after the notification is
                // already gone.
                context.sendBroadcast(goPrevious);
            } catch (Exception e) {
            }

        }

    }
}
