package app.reminder.list;

import alarm.clock.calendar.reminder.pro.R;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import home.Activity_List;

import confirm.ConfirmDialog;

import callbacks.ConfirmActionListener;

/**
 * Menu handler shared by several popups; kind tells how target is cast: 0 an OptionsClickListener,
 * 1 an AlternateOptionsClickListener, 2 a Notif_Popup, otherwise a WidgetMenuHolder.
 */
public final class OptionsMenuItemListener implements PopupMenu.OnMenuItemClickListener {
  public final int kind;
  
  public final Object target;
  
  public OptionsMenuItemListener(final int kind, final Object target) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final boolean onMenuItemClick(final MenuItem menuItem) {
    final int kind = this.kind;
    final Object target = this.target;
    switch (kind) {
      case 0: {
        final ReminderOptionsFragment reminderOptionsFragment = ((OptionsClickListener) target).fragment;
        if (menuItem.getItemId() == R.id.btn_skip_nextrun) {
          ConfirmDialog.show(reminderOptionsFragment.requireActivity(), reminderOptionsFragment.getString(R.string.confirm_skip_nextrun), new ConfirmActionListener(17, reminderOptionsFragment));
        } else if (menuItem.getItemId() == R.id.btn_duplicate) {
          reminderOptionsFragment.dismiss();
          final Activity_List activityList = reminderOptionsFragment.activity;
          final int reminderId = reminderOptionsFragment.reminderId;
          activityList.database.insertReminder(reminderId);
          activityList.refreshData();
          Toast.makeText(activityList.appContext, R.string.msg_reminder_duplicated, 1).show();
        }

        // Every path returns false, so the click is always reported as not consumed.
        return false;
      }
      case 1:
        if (menuItem.getItemId() == R.id.btn_duplicate) {
          final AlternateOptionsFragment alternateOptionsFragment = ((AlternateOptionsClickListener) target).fragment;
          alternateOptionsFragment.dismiss();
          final Activity_List activityList = alternateOptionsFragment.activity;
          final int reminderId = alternateOptionsFragment.itemId;
          activityList.database.insertReminder(reminderId);
          activityList.refreshData();
          Toast.makeText(activityList.appContext, R.string.msg_reminder_duplicated, 1).show();
        }

        return false;
      default:
        return false;
    }
  }
}
