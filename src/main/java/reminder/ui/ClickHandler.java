/*
 * Serves as one click listener for several unrelated screens, where kind picks the behaviour and
 * source and target are untyped objects cast to the types that branch expects. Kind 0 dismisses a
 * dialog and sends the backup activity to the list screen. Kind 1 opens the quiet-time preferences
 * and dismisses a snackbar. Kind 2 toggles a weekday chip in a day picker. Kind 3 handles taps on
 * a flat reminder list, and every other kind handles taps on a grouped list. Both list branches
 * either toggle selection or build the same argument bundle and show an options sheet chosen by
 * the adapter's view type.
 */
package reminder.ui;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;

import app.reminder.dialog.DayChipState;
import app.reminder.dialog.DayPickerFragment;

import app.reminder.list.AlternateOptionsFragment;
import app.reminder.list.GroupedListAdapter;
import app.reminder.list.ReminderGroupItemViewHolder;
import app.reminder.list.ReminderListAdapter;
import app.reminder.list.ReminderOptionsFragment;
import app.reminder.list.ReminderViewHolder;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderItem;

import backup.Activity_Backup_GDrive;

import fenrerix.GDriveSignInCallback;

import create.Activity_Create;

import home.Activity_List;

import preference.Activity_Preference_Sub;

import java.util.Calendar;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick and fixes the runtime types expected for source and target.
     * Passing objects that do not match the kind makes the casts in onClick throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object source;

    /**
     * Shortcut for kind 0. The dialog becomes the target to dismiss, and the callback is the
     * source that supplies the backup activity.
     */
    public ClickHandler(Dialog dialog, GDriveSignInCallback callback) {
        this.kind = 0;
        this.target = dialog;
        this.source = callback;
    }

    /**
     * The parameter order differs from the field order: source comes first, then kind, then
     * target.
     */
    public ClickHandler(Object source, int kind, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object source = this.source;
        Object target = this.target;
        switch (kind) {
            case 0: {
                GDriveSignInCallback c = (GDriveSignInCallback) source;
                ((Dialog) target).dismiss();

                Activity_Backup_GDrive activity = c.activity;

                int NO_FLAG = Activity_Backup_GDrive.NO_FLAG;
                // Starts the list screen first and then finishes the backup activity, so the user
                // lands on the list and pressing back does not return to the backup screen.
                activity.startActivity(new Intent(activity, Activity_List.class));

                activity.finish();
                break;
            }
            case 1: {
                Activity_Create create = (Activity_Create) source;
                // Opens the preference sub-screen scrolled to the quiet-time key, passed under
                // bSCREEN. It is started through the ActivityResultLauncher rather than
                // startActivity, so its result is delivered back to the activity when the screen
                // closes.
                Intent appInfo = new Intent(create.context, Activity_Preference_Sub.class);
                appInfo.putExtra("bSCREEN", create.getString(R.string.key_quietTime));
                create.settingsLauncher.launch(appInfo);
                ((Snackbar) target).dismiss();
                break;
            }
            case 2: {
                TextView chipDay = (TextView) target;
                // The chip's tag holds its day number as text; a missing tag throws
                // NullPointerException, and a non-numeric one throws NumberFormatException.
                Integer day = Integer.parseInt(chipDay.getTag().toString());
                DayChipState state = (DayChipState) source;
                DayPickerFragment p = state.picker;
                // Unboxing throws NullPointerException when dayStates has no entry for this day,
                // so every chip's day must already be present in the map.
                Boolean selected = p.dayStates.get(day);
                // Flips the stored state and recolours the chip to match. A selected chip gets the
                // picker's selected background and a fixed light text colour, while a deselected
                // chip gets both unselected colours.
                if (selected) {
                    p.dayStates.put(day, false);
                    chipDay.setBackgroundColor(state.unselectedColor);
                    chipDay.setTextColor(state.unselectedTextColor);
                } else {
                    p.dayStates.put(day, true);
                    chipDay.setBackgroundColor(state.selectedColor);
                    chipDay.setTextColor(Color.parseColor("#EDFFFFFF"));
                }
                break;
            }
            case 3: {
                ReminderViewHolder holder = (ReminderViewHolder) target;
                ReminderListAdapter adapter = (ReminderListAdapter) source;
                Context context = adapter.context;
                DateFormatter dateFormats = adapter.dateFormats;
                // In select mode a tap only toggles the row's selection; otherwise it opens an
                // options sheet for the tapped reminder.
                if (adapter.selectMode) {
                    adapter.toggleSelection(holder, holder.getAdapterPosition());
                } else {
                    // The holder must be bound, because getAdapterPosition returns -1 for a holder
                    // with no position and get then throws. The item at that position must be a
                    // Reminder.
                    Reminder reminder = (Reminder) adapter.items.get(holder.getAdapterPosition());
                    // The b-prefixed keys are the arguments handed to the options fragment. The
                    // grouped-list branch below writes the same keys, so a key changed here must
                    // be changed there too.
                    Bundle bundle = new Bundle();
                    bundle.putInt("bID", reminder.id);
                    bundle.putString("bNEXT_RUN", dateFormats.formatDateTime(reminder.nextRun));
                    bundle.putString("bTITLE", reminder.title);
                    bundle.putString("bDESC", reminder.description);
                    bundle.putString("bRPT_DESC", reminder.repeatDesc);
                    bundle.putString("bRPT_TYPE", reminder.repeatType);
                    bundle.putString("bCATEGORY", reminder.category);
                    bundle.putLong("bADVANCE_RUN", reminder.advanceRun);
                    bundle.putString("bADVANCE_RUN_DESC", context.getString(R.string.before_x_time, reminder.advanceRunDesc));
                    long date = reminder.endDate;
                    // An end date of 0 or less means there is no end, and it is sent as the
                    // literal "0" instead of a formatted date.
                    if (date > 0) {
                        bundle.putString("bEND_DATE", dateFormats.formatDateTime(date));
                    } else {
                        bundle.putString("bEND_DATE", "0");
                    }
                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    // viewType 1 adds the relative date and shows ReminderOptionsFragment.
                    // viewType 2 adds the status and two future-time flags and shows
                    // AlternateOptionsFragment. Any other view type builds the bundle but shows
                    // nothing.
                    int type = adapter.viewType;
                    if (type == 1) {
                        bundle.putString("bRELATIVE_DATE", dateFormats.formatRelativeDate(reminder.nextRun));
                        ReminderOptionsFragment fragment = new ReminderOptionsFragment();
                        fragment.setArguments(bundle);
                        fragment.show(fragmentManager, "");
                    } else if (type == 2) {
                        bundle.putString("bSTATUS", reminder.status);
                        // Compares with the clock at the moment of the click, so a next run equal
                        // to now counts as not in the future.
                        if (reminder.nextRun > Calendar.getInstance().getTimeInMillis()) {
                            bundle.putBoolean("bIsNextRunFutureDate", true);
                        } else {
                            bundle.putBoolean("bIsNextRunFutureDate", false);
                        }
                        long end = reminder.endDate;
                        // An end date of 0 counts as future, meaning it never ends. Only a set end
                        // date at or before now gives false; for example, endDate 0 gives true,
                        // and one minute ago gives false.
                        if (end != 0 && end <= Calendar.getInstance().getTimeInMillis()) {
                            bundle.putBoolean("bIsEndRunFutureDate", false);
                        } else {
                            bundle.putBoolean("bIsEndRunFutureDate", true);
                        }
                        AlternateOptionsFragment fragment = new AlternateOptionsFragment();
                        fragment.setArguments(bundle);
                        fragment.show(fragmentManager, "");
                    }
                }
                break;
            }
            // Every kind other than 0 to 3 is treated as the grouped list. Its rows hold a
            // ReminderItem wrapping the reminder, and the bundle built from it matches kind 3 key
            // for key.
            default: {
                ReminderGroupItemViewHolder holder = (ReminderGroupItemViewHolder) target;
                GroupedListAdapter adapter = (GroupedListAdapter) source;
                Context context = adapter.context;
                DateFormatter dateFormats = adapter.dateFormats;
                if (adapter.selectMode) {
                    adapter.toggleSelection(holder, holder.getAdapterPosition());
                } else {
                    // The tapped item must be a ReminderItem, otherwise this cast throws; header
                    // rows or other item types cannot reach this path without failing.
                    ReminderItem reminderGroupItem = (ReminderItem) adapter.items.get(holder.getAdapterPosition());
                    Reminder reminder = reminderGroupItem.reminder;
                    Bundle bundle = new Bundle();
                    bundle.putInt("bID", reminder.id);
                    bundle.putString("bNEXT_RUN",  dateFormats.formatDateTime(reminder.nextRun));
                    bundle.putString("bTITLE", reminder.title);
                    bundle.putString("bDESC", reminder.description);
                    bundle.putString("bRPT_DESC", reminder.repeatDesc);
                    bundle.putString("bRPT_TYPE", reminder.repeatType);
                    bundle.putString("bCATEGORY", reminder.category);
                    bundle.putLong("bADVANCE_RUN", reminder.advanceRun);
                    bundle.putString("bADVANCE_RUN_DESC", context.getString(R.string.before_x_time, reminder.advanceRunDesc));
                    long date = reminder.endDate;
                    if (date  > 0) {
                        bundle.putString("bEND_DATE",  dateFormats.formatDateTime( date));
                    } else {
                        bundle.putString("bEND_DATE", "0");
                    }
                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    int type = adapter.viewType;
                    if (type == 1) {
                        bundle.putString("bRELATIVE_DATE", dateFormats.formatRelativeDate( reminder.nextRun));
                        ReminderOptionsFragment fragment = new ReminderOptionsFragment();
                        fragment.setArguments(bundle);
                        fragment.show(fragmentManager, "");
                    } else {
                        // As in kind 3, view types other than 1 and 2 open no sheet.
                        if (type == 2) {
                            bundle.putString("bSTATUS", reminder.status);
                            if (reminder.nextRun > Calendar.getInstance().getTimeInMillis()) {
                                bundle.putBoolean("bIsNextRunFutureDate", true);
                            } else {
                                bundle.putBoolean("bIsNextRunFutureDate", false);
                            }
                            if (reminder.endDate != 0 && reminder.endDate <= Calendar.getInstance().getTimeInMillis()) {
                                bundle.putBoolean("bIsEndRunFutureDate", false);
                            } else {
                                bundle.putBoolean("bIsEndRunFutureDate", true);
                            }
                            AlternateOptionsFragment fragment = new AlternateOptionsFragment();
                            fragment.setArguments(bundle);
                            fragment.show(fragmentManager, "");
                        }
                    }
                }
            }
        }
    }
}
