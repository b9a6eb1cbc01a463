/*
 * Dispatches popup menu clicks from four callers, with kind choosing both how the untyped target
 * is cast and which menu items are handled. Kind 0 casts the target to OptionsClickListener and
 * kind 1 to AlternateOptionsClickListener. Kind 2 casts it to Notif_Popup, and any other kind to
 * WidgetMenuHolder, so a wrong pairing throws ClassCastException on the first click. Every branch
 * returns false.
 */
package app.reminder.list;

import alarm.clock.calendar.reminder.pro.R;

import app.dispatch.DataSource;

import android.app.KeyguardManager;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import home.Activity_List;

import create.Activity_Create;

import androidx.preference.PreferenceManager;

import notify.MyAlert_LockScreen;
import notify.Notif_Popup;

import widget.Wdg_PopUp;

import widgetmenu.WidgetMenuHolder;

import listeners.DeleteConfirmListener;

import confirm.ConfirmDialog;

import callbacks.ConfirmActionListener;

import fenrerix.BackupManualHelper;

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
        // Skip only opens a confirmation dialog here. Duplicate dismisses the fragment, calls
        // insertReminder with the reminder id and refreshes the list.
        if (menuItem.getItemId() == R.id.btn_skip_nextrun) {
          ConfirmDialog.show(reminderOptionsFragment.requireActivity(), reminderOptionsFragment.getString(R.string.confirm_skip_nextrun), new ConfirmActionListener(17, reminderOptionsFragment));
        } else if (menuItem.getItemId() == R.id.btn_duplicate) {
          reminderOptionsFragment.dismiss();
          final Activity_List activityList = reminderOptionsFragment.activity;
          final int reminderId = reminderOptionsFragment.reminderId;
          activityList.database.insertReminder(reminderId);
          activityList.refreshData();
          Toast.makeText(activityList.appContext, R.string.msg_reminder_duplicated, Toast.LENGTH_LONG).show();
        }

        return false;
      }
      case 1:
        // This menu reacts only to duplicate; any other item just returns false.
        if (menuItem.getItemId() == R.id.btn_duplicate) {
          final AlternateOptionsFragment alternateOptionsFragment = ((AlternateOptionsClickListener) target).fragment;
          alternateOptionsFragment.dismiss();
          final Activity_List activityList = alternateOptionsFragment.activity;
          final int reminderId = alternateOptionsFragment.reminderId;
          activityList.database.insertReminder(reminderId);
          activityList.refreshData();
          Toast.makeText(activityList.appContext, R.string.msg_reminder_duplicated, Toast.LENGTH_LONG).show();
        }

        return false;
      case 2: {
        final Notif_Popup notif_Popup = (Notif_Popup) target;
        if (menuItem.getItemId() == R.id.btn_delete) {
          // The preference is stored as a string and parsed here, defaulting to "1" when unset. A
          // value that is not an integer throws NumberFormatException.
          final int deleteConfirm = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(notif_Popup.context).getString(notif_Popup.getString(R.string.key_deleteConfirm), "1"));
          // The DataSource is created before the check so it can serve both DeleteConfirmListener
          // and the direct delete below.
          final DataSource dataSource = new DataSource(notif_Popup.context);
          if (deleteConfirm == 1) {
            ConfirmDialog.show(notif_Popup, notif_Popup.getString(R.string.confirm_delete_reminder), new DeleteConfirmListener(notif_Popup, dataSource, 16, false));

            return false;
          }
          dataSource.deleteReminder(notif_Popup.notifId);
          // finishAndRemoveTask closes the popup and also removes its task from the recents list.
          notif_Popup.finishAndRemoveTask();
          Toast.makeText(notif_Popup.context, R.string.msg_reminder_deleted, Toast.LENGTH_LONG).show();

          return false;
        } else if (menuItem.getItemId() == R.id.btn_edit) {
          Intent intent;
          // While the keyguard is locked, edit opens MyAlert_LockScreen instead of
          // Activity_Create. Both receive the id as "bID", and the popup finishes afterwards.
          if (((KeyguardManager) notif_Popup.getSystemService("keyguard")).isKeyguardLocked()) {
            (intent = new Intent(notif_Popup, MyAlert_LockScreen.class)).putExtra("bID", notif_Popup.notifId);
            notif_Popup.startActivity(intent);
          } else {
            (intent = new Intent(notif_Popup, Activity_Create.class)).putExtra("bID", notif_Popup.notifId);
            notif_Popup.startActivity(intent);
          }

          notif_Popup.finish();

          return false;
        } else if (menuItem.getItemId() == R.id.btn_complete) {
          // Completion uses its own DataSource on the popup's context, like the direct delete.
          new DataSource(notif_Popup.context).dismissReminder(notif_Popup.notifId);
          notif_Popup.finishAndRemoveTask();
          Toast.makeText(notif_Popup.context, R.string.msg_reminder_completed, Toast.LENGTH_LONG).show();

          return false;
        } else if (menuItem.getItemId() == R.id.btn_skip_nextrun) {
          // For the notification popup, the skip confirmation goes through BackupManualHelper with
          // code 18 rather than ConfirmActionListener.
          ConfirmDialog.show(notif_Popup, notif_Popup.getString(R.string.confirm_skip_nextrun), new BackupManualHelper(18, notif_Popup));
        }

        return false;
      }
      default: {
        final Wdg_PopUp wdg_PopUp = ((WidgetMenuHolder) target).popup;
        if (menuItem.getItemId() == R.id.btn_skip_nextrun) {
          ConfirmDialog.show(wdg_PopUp.context, wdg_PopUp.getString(R.string.confirm_skip_nextrun), new BackupManualHelper(26, wdg_PopUp));

          return false;
        } else if (menuItem.getItemId() == R.id.btn_duplicate) {
          // The widget popup finishes before the insert. The new DataSource is also kept on
          // wdg_PopUp.dataSource.
          wdg_PopUp.finish();
          (wdg_PopUp.dataSource = new DataSource(wdg_PopUp.context)).insertReminder(wdg_PopUp.reminderId);
          Toast.makeText(wdg_PopUp.context, R.string.msg_reminder_duplicated, Toast.LENGTH_LONG).show();
        }

        return false;
      }
    }
  }
}
