/*
 * Handles taps on the buttons of ReminderOptionsFragment, with each instance bound to the action
 * code it was given when the fragment built its listeners. Codes 0 to 4 close, edit, delete,
 * complete and open a popup of more actions, and every other code shares the reminder as plain
 * text. The reminder id and the owning Activity_List come from the shared fragment. The share text
 * comes from the fragment's argument bundle.
 */
package app.reminder.list;

import alarm.clock.calendar.reminder.pro.R;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.BaseBundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import create.Activity_Create;

import home.Activity_List;

import java.util.ArrayList;

import callbacks.ConfirmActionListener;

import confirm.ConfirmDialog;

import strings.TextJoiner;

public final class OptionsClickListener implements View.OnClickListener {
  public final int action;
  
  public final ReminderOptionsFragment fragment;
  
  public OptionsClickListener(final ReminderOptionsFragment fragment, final int action) {
    this.action = action;
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(final View view) {
    switch (this.action) {
      case 0:
        this.fragment.dismiss();
        break;
      case 1: {
        final ReminderOptionsFragment fragment = this.fragment;
        fragment.dismiss();
        final Activity_List activityList = fragment.activity;
        final int reminderId = fragment.reminderId;
        final Intent intent = new Intent(activityList, Activity_Create.class);
        intent.putExtra("bID", reminderId);
        activityList.startActivity(intent);
        activityList.finish();
        break;
      }
      case 2: {
        final ReminderOptionsFragment fragment = this.fragment;
        // With deleteConfirmMode 1, only the confirmation dialog is shown and the fragment is left
        // open. With any other value the fragment is dismissed and the reminder deleted
        // immediately.
        if (fragment.activity.deleteConfirmMode == 1) {
          ConfirmDialog.show(fragment.requireActivity(), fragment.getString(R.string.confirm_delete_reminder), new ConfirmActionListener(16, this));
          break;
        }
        fragment.dismiss();
        fragment.activity.deleteReminder(fragment.reminderId);
        break;
      }
      case 3: {
        final ReminderOptionsFragment fragment = this.fragment;
        fragment.dismiss();
        final Activity_List activityList = fragment.activity;
        final int reminderId = fragment.reminderId;
        // Completing goes through dismissReminder on the list's database, and the list is
        // refreshed before the toast appears.
        activityList.database.dismissReminder(reminderId);
        activityList.refreshData();
        Toast.makeText(activityList.appContext, R.string.msg_reminder_completed, Toast.LENGTH_LONG).show();
        break;
      }
      case 4: {
        final ReminderOptionsFragment fragment = this.fragment;
        final PopupMenu popupMenu = new PopupMenu(fragment.requireActivity(), view);
        // Kind 0 sends menu clicks to the ReminderOptionsFragment branch of
        // OptionsMenuItemListener. The skip item is made visible only when the fragment is
        // repeating; otherwise it keeps the visibility the menu resource gives it.
        popupMenu.setOnMenuItemClickListener(new OptionsMenuItemListener(0, this));
        popupMenu.inflate(R.menu.home_list_options_more);
        if (fragment.repeating) {
          popupMenu.getMenu().findItem(R.id.btn_skip_nextrun).setVisible(true);
        }

        popupMenu.show();
        break;
      }
      default: {
        final ReminderOptionsFragment fragment = this.fragment;
        // The flag is set on the list activity before the chooser is launched.
        fragment.activity.shareInProgress = Boolean.TRUE;
        final BaseBundle n = fragment.getArguments();
        // The text is a separator, then the app name, then the relative date on its own line when
        // it is not empty. A closing separator follows, then a blank line and the title, then a
        // blank line and the description when it is not empty. The bundle must hold
        // bRELATIVE_DATE, bTITLE and bDESC.
        final String header = "===================\n" + fragment.getString(R.string.app_name_free);
        final String withTitle = TextJoiner.startWith((!n.getString("bRELATIVE_DATE").isEmpty()
                ? TextJoiner.startWith(header, "\n").append(n.getString("bRELATIVE_DATE")).toString() : header)
                .concat("\n==================="), "\n\n").append(n.getString("bTITLE")).toString();
        final String shareText = !n.getString("bDESC").isEmpty()
                ? TextJoiner.startWith(withTitle, "\n\n").append(n.getString("bDESC")).toString() : withTitle;
        final Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", fragment.getString(R.string.menu_share_this_app));
        intent.putExtra("android.intent.extra.TEXT", shareText);
        // Targets hidden from the share chooser: this app and matching packages
        final ArrayList<ComponentName> excluded = new ArrayList<>();
        excluded.add(new ComponentName("alarm.clock.calendar.reminder.pro", Activity_Create.class.getName()));
        // A handler whose lower-cased package name contains none of the listed fragments hits
        // continue and stays in the chooser. Only the matching ones are added to the excluded
        // list.
        for (final ResolveInfo info : fragment.activity.getPackageManager().queryIntentActivities(intent, 0)) {
          final String packageName = info.activityInfo.packageName;
          final String lowerName = packageName.toLowerCase();
          if (!lowerName.contains("com.google.android.gms") && !lowerName.contains("bluetooth") && !lowerName.contains("reminder") && !lowerName.contains("fileexplorer") && !lowerName.contains("file") && !lowerName.contains("explorer") && !lowerName.contains("com.google.android.apps.docs") && !lowerName.contains("com.android.chrome") && !lowerName.contains("calendar")) {
              continue;
          }
          excluded.add(new ComponentName(packageName, info.activityInfo.name));
        }
        // The excluded components are passed as an array on the chooser intent, not on the SEND
        // intent itself.
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.menu_share_this_app))
                .putExtra("android.intent.extra.EXCLUDE_COMPONENTS", excluded.toArray(new ComponentName[0])));
        break;
      }
    }
  }
}
