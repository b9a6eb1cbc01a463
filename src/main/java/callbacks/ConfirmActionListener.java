package callbacks;

import alarm.clock.calendar.reminder.pro.R;

import android.widget.Toast;

import app.reminder.list.AlternateOptionsClickListener;
import app.reminder.list.AlternateOptionsFragment;
import app.reminder.list.OptionsClickListener;
import app.reminder.list.ReminderOptionsFragment;

import reminder.ui.Action;

/**
 * Runs the step confirmed in a reminder's options dialog; the kind names the step.
 */
public final class ConfirmActionListener implements Action {

    public final int kind;
    public final Object target;

    public ConfirmActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void perform() {
        // Each case casts target to a different type, so kind and target must match; other kinds
        // do nothing.
        switch (kind) {
            case 16: {
                // delete, confirmed in an active reminder's options
                ReminderOptionsFragment fragment = ((OptionsClickListener) target).fragment;
                fragment.dismiss();
                fragment.activity.deleteReminder(fragment.reminderId);
                break;
            }
            case 17: {
                // skip the next run, confirmed in an active reminder's options
                ReminderOptionsFragment fragment = (ReminderOptionsFragment) target;
                fragment.dismiss();
                // The list is reloaded after the database changes, so it shows the skipped run's
                // new next run.
                fragment.activity.database.skipNextRun(fragment.reminderId);
                fragment.activity.refreshData();
                Toast.makeText(fragment.activity.appContext, R.string.msg_reminder_nextrun_skipped, Toast.LENGTH_LONG).show();
                break;
            }
            case 18: {
                // delete, confirmed in a completed reminder's options
                AlternateOptionsFragment fragment = ((AlternateOptionsClickListener) target).fragment;
                fragment.dismiss();
                fragment.activity.deleteReminder(fragment.reminderId);
                break;
            }
            default:
                break;
        }
    }
}
