/*
 * Handles menu clicks on the home screen's toolbars, with behavior chosen by kind: 0 for the main
 * toolbar, 1 for the search toolbar, and any other value for the selection toolbar. On the
 * selection toolbar, delete opens a confirm dialog with a new kind-3 instance as its Action, whose
 * perform() removes the selected reminders. The move-to items rewrite the category of the selected
 * reminders, cancel their alarms and set new ones for those still active. Both paths read the
 * selected ids from the fragment of the current tab, refresh both list fragments, and end
 * selection mode on the activity. The filter row's visibility is saved under "K_show_filter".
 */
package app.reminder.list;

import app.dispatch.DataSource;

import alarm.clock.calendar.reminder.pro.R;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import confirm.ConfirmDialog;

import home.Activity_List;

import java.util.ArrayList;
import java.util.Calendar;

import notify.Alarm_Receiver;

import reminder.ui.Action;

public final class HomeMenuCallback implements Toolbar.OnMenuItemClickListener, Action {
    /**
     * Picks the branch in onMenuItemClick; kind 3 is only used as the confirm dialog's Action.
     */
    public final int kind;
    public final Activity_List activity;

    public HomeMenuCallback(Activity_List activity_list, int kind) {
        super();
        this.kind = kind;
        this.activity = activity_list;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ArrayList ids;
        Context ctx;
        SharedPreferences.Editor ed;
        switch (this.kind) {
            case 0: {
                boolean handled = false;

                if (item.getItemId() == R.id.action_categories) {
                    // *** Hide/show category selection filter *** //
                    ed = this.activity.prefs.edit();
                    // Toggles the category chip row and stores the new state in the editor, which
                    // is applied once after the branch.
                    if (this.activity.chipScrollView.getVisibility() == View.GONE) {
                        this.activity.chipScrollView.setVisibility(View.VISIBLE);
                        ed.putBoolean("K_show_filter", true);
                    } else {
                        // Hiding the chip row while a category is selected first calls
                        // filterCategory with an empty string.
                        if (!this.activity.selectedCategory.equals("")) {
                            this.activity.filterCategory("");
                        }
                        this.activity.chipScrollView.setVisibility(View.GONE);
                        ed.putBoolean("K_show_filter", false);
                    }
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    ed.apply();
                    handled = true;
                } else if (item.getItemId() == R.id.action_search) {
                    // *** Turn on search toolbar *** //
                    this.activity.searchToolbar.setVisibility(View.VISIBLE);
                    this.activity.mainToolbar.setVisibility(View.GONE);
                    this.activity.searchEdit.setText("");
                    // Focus and keyboard are posted, so they run after this click finishes and the
                    // search bar's visibility change has been handled.
                    this.activity.searchEdit.post(new SearchFocusRunnable(this.activity, 0));
                    return true;
                }
                return handled;
            }

            case 1: {
                boolean handled = false;

                if (item.getItemId() == R.id.action_close) {
                    // *** Turn off search toolbar *** //
                    this.activity.searchQuery = "";
                    this.activity.searchEdit.setText("");
                    // SearchFocusRunnable.run does not read its kind, so closing the search posts
                    // the same focus-and-keyboard step as opening it.
                    this.activity.searchEdit.post(new SearchFocusRunnable(this.activity, 1));
                    handled = true;
                }
                return handled;
            }

            default: {
                if (item.getItemId() == R.id.action_delete) {
                    // Nothing is deleted here; the deletion happens in perform() of the kind-3
                    // callback passed to the dialog.
                    ConfirmDialog.show(this.activity,
                            this.activity.getString(R.string.confirm_delete_all),
                            new HomeMenuCallback(this.activity, 3));
                } else if ((item.getItemId() == R.id.moveto_category1) ||
                           (item.getItemId() == R.id.moveto_category2) ||
                           (item.getItemId() == R.id.moveto_category3) ||
                           (item.getItemId() == R.id.moveto_category4) ||
                           (item.getItemId() == R.id.moveto_noCategory)) {
                    // *** Assign categories to selected reminder items ***
                    this.activity.resetSelectionChips();

                    // Maps each move-to item to a category code; "NA" is the same code the list
                    // adapters treat as no category.
                    String cat_id = "";
                    if (item.getItemId() == R.id.moveto_category1) {
                        cat_id = "C1";
                    } else if (item.getItemId() == R.id.moveto_category2) {
                        cat_id = "C2";
                    } else if (item.getItemId() == R.id.moveto_category3) {
                        cat_id = "C3";
                    } else if (item.getItemId() == R.id.moveto_category4) {
                        cat_id = "C4";
                    } else if (item.getItemId() == R.id.moveto_noCategory) {
                        cat_id = "NA";
                    }

                    // 1- get list of selected reminder id's
                    ids = this.activity.activeTab ? this.activity.activeListFragment.getSelectedItems() : this.activity.completedListFragment.getSelectedItems();

                    // 2- update category of selected reminders
                    DataSource dataSource = this.activity.database;
                    ctx = (Context) dataSource.context;
                    ReminderStore dbHelper = (ReminderStore) dataSource.store;
                    // If the update throws, the break skips the alarm rework and the refresh
                    // broadcast. The list refresh, the end of selection mode and the toast after
                    // this block still run.
                    updateCategory: {
                        try {
                            dbHelper.getReadableDatabase()
                                    .execSQL("UPDATE tREMINDER SET cCATEGORY = '" + cat_id + "' WHERE cID IN ("
                                    + TextUtils.join(",", ids) + ");");
                        } catch (Exception e) {
                            break updateCategory;
                        }
                        new Alarm_Receiver();
                        // Alarms are cancelled for every moved id, but only the rows reloaded
                        // below, those with status 'A', get a new alarm.
                        Alarm_Receiver.cancelAlarms(ctx, ids);
                        ReminderStore helper = ReminderStore.getInstance(ctx);

                        // reload the moved reminders that are still active
                        String idList = TextUtils.join(",", ids);
                        ArrayList<Reminder> reminders = new ArrayList<>();
                        // The same id list is reused to reload the moved reminders that are still
                        // active, with the fields needed to rebuild their alarm.
                        String query = "SELECT * FROM tREMINDER WHERE cSTATUS ='A' AND cID IN (" + idList + ")";
                        Cursor cursor = helper.getReadableDatabase().rawQuery(query, null);
                        // Column indexes are looked up once, before the loop, rather than for
                        // every row.
                        int idIndex = cursor.getColumnIndex("cID");
                        int titleIndex = cursor.getColumnIndex("cTITLE");
                        int descIndex = cursor.getColumnIndex("cDESC");
                        int nextRunIndex = cursor.getColumnIndex("cNEXT_RUN");
                        int endDateIndex = cursor.getColumnIndex("cEND_DATE");
                        int advanceRunIndex = cursor.getColumnIndex("cADVANCE_RUN");
                        int repeatTypeIndex = cursor.getColumnIndex("cREPEAT_TYPE");
                        int categoryIndex = cursor.getColumnIndex("cCATEGORY");
                        if (cursor.moveToFirst()) {
                            do {
                                Reminder reminder = new Reminder();
                                // The id column is read as a string and parsed, so the value must
                                // be a plain integer.
                                reminder.id = Integer.parseInt(cursor.getString(idIndex));
                                reminder.title = cursor.getString(titleIndex);
                                reminder.description = cursor.getString(descIndex);
                                reminder.nextRun = cursor.getLong(nextRunIndex);
                                reminder.endDate = cursor.getLong(endDateIndex);
                                reminder.advanceRun = cursor.getLong(advanceRunIndex);
                                reminder.repeatType = cursor.getString(repeatTypeIndex);
                                reminder.category = cursor.getString(categoryIndex);
                                reminders.add(reminder);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();

                        // schedule their alarms again
                        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
                        int size = reminders.size();
                        // Each alarm is set inside its own try, so a failure for one reminder does
                        // not stop the rest from being scheduled.
                        for (int i = 0; i < size; i += 1) {
                            Reminder reminder = reminders.get(i);
                            try {
                                // The broadcast carries the reminder's fields as extras, with
                                // operation "oNORMAL".
                                Intent intent = new Intent(ctx, Alarm_Receiver.class);
                                intent.putExtra("bID", reminder.id);
                                intent.putExtra("bTITLE", reminder.title);
                                intent.putExtra("bDESC", reminder.description);
                                intent.putExtra("bRPT_TYPE", reminder.repeatType);
                                intent.putExtra("bCATEGORY", reminder.category);
                                intent.putExtra("bOperation", "oNORMAL");
                                long triggerAt = reminder.nextRun;
                                long advance = reminder.advanceRun;
                                // A positive advance moves the alarm earlier. For example, nextRun
                                // at 10:00 with a 15-minute advance gives 9:45. If 9:45 has
                                // already passed, the alarm falls back to 10:00.
                                if (advance > 0L) {
                                    triggerAt -= advance;
                                    if (triggerAt < Calendar.getInstance().getTimeInMillis()) {
                                        triggerAt = reminder.nextRun;
                                    }
                                }
                                // Using the reminder id as the request code gives each reminder
                                // its own PendingIntent.
                                PendingIntent broadcast = PendingIntent.getBroadcast(ctx, reminder.id, intent, 335544320);
                                // The same broadcast serves as the alarm clock's show intent and
                                // as the operation fired when the alarm goes off.
                                alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerAt, broadcast),
                                        broadcast);
                            } catch (Exception e) {}
                        }
                        // Sent only when the update succeeded, after all alarms have been handled.
                        dataSource.sendRefreshBroadcast();
                    }

                    // 3- refresh lists
                    this.activity.activeListFragment.refreshPreservingScroll();
                    // Both tabs are refreshed, because the moved reminders may be listed in either
                    // one.
                    this.activity.completedListFragment.refreshPreservingScroll();
                    this.activity.setSelectionMode(0);

                    // show toast with new category name
                    Toast.makeText(
                            this.activity,
                            this.activity.getString(R.string.msg_moved, item.getTitle()),
                            Toast.LENGTH_LONG)
                            .show();
                } else {
                    // Unknown items return false, so the click stays unhandled by this listener.
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Runs as the confirm dialog's Action. It deletes the selected reminders of the current tab,
     * cancels their alarms, then refreshes both lists and ends selection mode.
     */
    @Override
    public void perform() {
        ArrayList ids = this.activity.activeTab ? this.activity.activeListFragment.getSelectedItems() : this.activity.completedListFragment.getSelectedItems();
        DataSource dataSource = this.activity.database;
        ReminderStore dbHelper = (ReminderStore) dataSource.store;
        deleteReminders: {
            try {
                Cursor cursor = dbHelper.getReadableDatabase()
                        .rawQuery("DELETE FROM tREMINDER WHERE cID IN (" + TextUtils.join(",", ids) + ")", null);
                // rawQuery runs its statement lazily, when the cursor is first moved, so
                // moveToFirst is what executes the DELETE here.
                cursor.moveToFirst();
                cursor.close();
            } catch (Exception e) {
                // On failure, the alarm cancel and the refresh broadcast are skipped; the list
                // refresh, the toast and the end of selection mode below run either way.
                break deleteReminders;
            }
            new Alarm_Receiver();
            Alarm_Receiver.cancelAlarms((Context) dataSource.context, ids);
            dataSource.sendRefreshBroadcast();
        }
        this.activity.activeListFragment.refreshPreservingScroll();
        this.activity.completedListFragment.refreshPreservingScroll();
        // Resets the chip state before the toast and setSelectionMode(0).
        this.activity.resetSelectionChips();
        Toast.makeText(this.activity, this.activity.getString(R.string.msg_deleted_success), Toast.LENGTH_LONG).show();
        this.activity.setSelectionMode(0);
    }

}
