/*
 * Handles taps on the buttons of AlternateOptionsFragment, with the action code fixed at
 * construction choosing the behaviour. Every case reads the reminder id and the owning
 * Activity_List from the shared fragment. Code 0 closes the dialog and 1 opens Activity_Create for
 * editing. Code 2 deletes, with optional confirmation, and 3 opens a popup of more actions. Any
 * other code reactivates the reminder.
 */
package app.reminder.list;

import app.dispatch.DataSource;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import create.Activity_Create;

import home.Activity_List;

import java.util.Calendar;

import notify.Alarm_Receiver;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import confirm.ConfirmDialog;

import callbacks.ConfirmActionListener;

public final class AlternateOptionsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 3 each have a case, and every other value falls to the
     * reactivation branch.
     */
    public final int action;

    public final AlternateOptionsFragment fragment;

    public AlternateOptionsClickListener(final AlternateOptionsFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                fragment.dismiss();
                break;
            }
            case 1: {
                final AlternateOptionsFragment alternateOptionsFragment = this.fragment;
                alternateOptionsFragment.dismiss();
                final Activity_List activityList = alternateOptionsFragment.activity;
                final int reminderId = alternateOptionsFragment.reminderId;

                final Intent intent2 = new Intent(activityList, Activity_Create.class);
                intent2.putExtra("bID", reminderId);
                activityList.startActivity(intent2);
                // The list activity finishes right after it starts the editor, so it is not kept
                // beneath the editor.
                activityList.finish();

                break;
            }
            case 2: {
                // When deleteConfirmMode is 1, only the confirmation dialog is shown and this
                // fragment stays open. Any other mode dismisses the fragment and deletes at once.
                if (fragment.activity.deleteConfirmMode == 1) {
                    ConfirmDialog.show(fragment.requireActivity(), fragment.getString(R.string.confirm_delete_reminder), new ConfirmActionListener(18, this));
                    break;
                }

                fragment.dismiss();
                fragment.activity.deleteReminder(fragment.reminderId);

                break;
            }
            case 3: {
                final PopupMenu popupMenu = new PopupMenu(fragment.requireActivity(), view);
                // Kind 1 makes OptionsMenuItemListener cast its target back to this class, and
                // there only the duplicate item is acted on.
                popupMenu.setOnMenuItemClickListener(new OptionsMenuItemListener(1, this));
                popupMenu.inflate(R.menu.home_list_options_more);
                popupMenu.show();

                break;
            }
            default: {
                fragment.dismiss();
                final Activity_List activityList = fragment.activity;
                final int reminderId = fragment.reminderId;
                final DataSource dataSource = activityList.database;
                final Context context = (Context) dataSource.context;
                final ReminderStore reminderStore = (ReminderStore) dataSource.store;
                final Reminder reminder = reminderStore.getReminder(reminderId);
                // Two cases are rescheduled with the stored reminder, marked active and followed
                // by a refresh broadcast: a repeat type of "NA", and a repeating reminder whose
                // nextRun is still in the future. A repeating reminder whose nextRun has already
                // passed is marked active and then handed to scheduleNext with "oNORMAL" instead.
                if (reminder.repeatType.equals("NA")) {
                    new Alarm_Receiver();
                    Alarm_Receiver.scheduleReminder(context, reminder, reminderId);
                    reminderStore.setActive(reminderId);
                    dataSource.sendRefreshBroadcast();
                } else if (reminder.nextRun > Calendar.getInstance().getTimeInMillis()) {
                    new Alarm_Receiver();
                    Alarm_Receiver.scheduleReminder(context, reminder, reminderId);
                    reminderStore.setActive(reminderId);
                    dataSource.sendRefreshBroadcast();
                } else {
                    reminderStore.setActive(reminderId);
                    dataSource.scheduleNext(reminder, "oNORMAL");
                }

                // Every branch reaches this refresh before the toast confirms the activation.
                activityList.refreshData();
                Toast.makeText(activityList.appContext, R.string.msg_reminder_activated, Toast.LENGTH_LONG).show();

                break;
            }
        }
    }
}
