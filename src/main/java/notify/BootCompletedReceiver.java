/*
 * Re-registers alarm clocks for all active reminders with operation oNORMAL. It then cancels the
 * summary alarm and schedules it again from the summary reminders that DataSource loads. The
 * received intent's action is not checked.
 */
package notify;

import app.dispatch.DataSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import summary.Alarm_Receiver_Summary;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Alarm_Receiver alarm_Receiver = new Alarm_Receiver();
        // These alarms get no WorkManager backup, because scheduleActiveReminders enqueues none.
        alarm_Receiver.scheduleActiveReminders(context, "oNORMAL");

        Alarm_Receiver_Summary alarm_Receiver_Summary = new Alarm_Receiver_Summary();
        DataSource dataSource = new DataSource(context);
        alarm_Receiver_Summary.cancelAlarm(context);
        alarm_Receiver_Summary.scheduleNextAlarm(context, dataSource.loadSummaryReminders());

    }

}
