/*
 * Shows a full-screen list of advance-reminder lengths for the reminder being edited in
 * Activity_Create, and picks which rows appear from the activity's repeat rule and repeat count.
 * onCreateDialog reads activity.repeatRule, repeatCount and advanceMillis. It tags each row with
 * its length in milliseconds, ticks the row that matches the current advance, and hands every row
 * to one shared ChoiceClickListener built with code 4 and this fragment. The activity's fab is
 * hidden while the dialog is open and shown again in onDismiss, which depends on activity having
 * been set by onCreateDialog.
 */
package app.reminder.dialog;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import create.Activity_Create;

public class AdvanceRemindDialog extends DialogFragment {
    public Activity_Create activity;
    /**
     * One listener instance serves all thirteen rows. It is built with the fragment itself during
     * construction, before activity is assigned.
     */
    public final ChoiceClickListener clickListener =
            new ChoiceClickListener(4, this);

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be an Activity_Create, or this cast throws ClassCastException. The
        // reference is kept in a field so onDismiss can reach the fab again.
        activity = (Activity_Create) requireActivity();
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        dialog.setContentView(R.layout.create_advance_remind);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Hidden here and made visible again in onDismiss, so the two calls must stay paired.
        activity.fab.setVisibility(View.INVISIBLE);

        TextView noAdvanceView = dialog.findViewById(R.id.txtView_NA);
        TextView minute5AdvanceView = dialog.findViewById(R.id.txtView_5min);
        TextView minute10AdvanceView = dialog.findViewById(R.id.txtView_10min);
        TextView minute15AdvanceView = dialog.findViewById(R.id.txtView_15min);
        TextView minute30AdvanceView = dialog.findViewById(R.id.txtView_30min);
        TextView hour1AdvanceView = dialog.findViewById(R.id.txtView_1Hr);
        TextView hour2AdvanceView = dialog.findViewById(R.id.txtView_2Hr);
        TextView hour3AdvanceView = dialog.findViewById(R.id.txtView_3Hr);
        TextView day1AdvanceView = dialog.findViewById(R.id.txtView_1day);
        TextView day2AdvanceView = dialog.findViewById(R.id.txtView_2day);
        TextView week1AdvanceView = dialog.findViewById(R.id.txtView_1Week);
        TextView month1AdvanceView = dialog.findViewById(R.id.txtView_1mth);
        TextView month2AdvanceView = dialog.findViewById(R.id.txtView_2mth);
        View Separator_10min = dialog.findViewById(R.id.Separator_10min);
        LinearLayout llHrs = dialog.findViewById(R.id.LL_Hrs);
        LinearLayout	llDays = dialog.findViewById(R.id.LL_Days);
        LinearLayout llWeeks = dialog.findViewById(R.id.LL_Weeks);
        LinearLayout llMths = dialog.findViewById(R.id.LL_Mths);
        // Branches are checked in order and only the first match runs. They only ever make views
        // visible, so any group a branch does not name keeps the visibility it has in the layout.
        // Only "NA", "W", "H", "M" and "Y" are matched exactly; the other rules are substring
        // tests, so a rule containing both "Nth" and "Mdt" takes the "Nth" branch. A rule that
        // matches no branch changes nothing.
        if (activity.repeatRule.equals("NA")){
            llHrs.setVisibility(View.VISIBLE); llDays.setVisibility(View.VISIBLE);
            llWeeks.setVisibility(View.VISIBLE);
        } else if (activity.repeatRule.equals("W") || activity.repeatRule.contains("Nth")){
            llHrs.setVisibility(View.VISIBLE); llDays.setVisibility(View.VISIBLE);
        } else if (activity.repeatRule.contains("Mdt")){
            llHrs.setVisibility(View.VISIBLE);
        } else if (activity.repeatRule.equals("D") || activity.repeatRule.contains("WD")){
            // For daily-style rules the list grows with the repeat count. A count of 3 shows hours
            // plus the 10-minute row, 7 adds days, and 30 adds both days and weeks.
            llHrs.setVisibility(View.VISIBLE);
            if (activity.repeatCount > 6){ llDays.setVisibility(View.VISIBLE);
                if (activity.repeatCount > 29) llWeeks.setVisibility(View.VISIBLE);
            }else { Separator_10min.setVisibility(View.VISIBLE);
                minute10AdvanceView.setVisibility(View.VISIBLE); }
        } else if (activity.repeatRule.equals("H")) {
            Separator_10min.setVisibility(View.VISIBLE);
            minute10AdvanceView.setVisibility(View.VISIBLE);
        } else if (activity.repeatRule.equals("M")){
            llHrs.setVisibility(View.VISIBLE); llDays.setVisibility(View.VISIBLE);
            llWeeks.setVisibility(View.VISIBLE);
        } else if (activity.repeatRule.equals("Y")){
            // Only the yearly rule reveals the month rows.
            llHrs.setVisibility(View.VISIBLE); llDays.setVisibility(View.VISIBLE);
            llWeeks.setVisibility(View.VISIBLE);
            { llMths.setVisibility(View.VISIBLE);}
        }
        // Each row's tag holds its advance length for the listener to receive with the clicked
        // view.
        noAdvanceView.setTag(String.valueOf(0));
        // Lengths are in milliseconds, and the trailing L makes the product long, so 5 * 60_000L
        // is 300000.
        minute5AdvanceView.setTag(5 * 60_000L);
        minute10AdvanceView.setTag(10 * 60_000L);
        minute15AdvanceView.setTag(15 * 60_000L);
        minute30AdvanceView.setTag(30 * 60_000L);
        hour1AdvanceView.setTag(60 * 60_000L);
        hour2AdvanceView.setTag(120 * 60_000L);
        hour3AdvanceView.setTag(180 * 60_000L);
        day1AdvanceView.setTag(24 * 60 * 60_000L);
        day2AdvanceView.setTag(48 * 60 * 60_000L);
        week1AdvanceView.setTag(7 * 24 * 60 * 60_000L);
        // The int factors 30 * 24 * 60 give 43200 before the long multiply. The result,
        // 2,592,000,000, is above the int range but fits in the long; the 60-day row gives
        // 5,184,000,000 the same way.
        month1AdvanceView.setTag(30 * 24 * 60 * 60_000L);
        month2AdvanceView.setTag(60 * 24 * 60 * 60_000L);
        // The count is passed twice: once to pick the plural form and once as the format argument
        // that fills in the number.
        minute5AdvanceView.setText(getResources().getQuantityString(R.plurals.duration_minutes, 5, 5));
        minute10AdvanceView.setText(getResources().getQuantityString(R.plurals.duration_minutes, 10, 10));
        minute15AdvanceView.setText(getResources().getQuantityString(R.plurals.duration_minutes, 15, 15));
        minute30AdvanceView.setText(getResources().getQuantityString(R.plurals.duration_minutes, 30, 30));
        hour1AdvanceView.setText(getResources().getQuantityString(R.plurals.duration_hours, 1, 1));
        hour2AdvanceView.setText(getResources().getQuantityString(R.plurals.duration_hours, 2, 2));
        hour3AdvanceView.setText(getResources().getQuantityString(R.plurals.duration_hours, 3, 3));
        day1AdvanceView.setText(getResources().getQuantityString(R.plurals.duration_days, 1, 1));
        day2AdvanceView.setText(getResources().getQuantityString(R.plurals.duration_days, 2, 2));
        // The week and month rows are labelled as day counts, so they read as 7, 30 and 60 days.
        week1AdvanceView.setText(getResources().getQuantityString(R.plurals.duration_days, 7, 7));
        month1AdvanceView.setText(getResources().getQuantityString(R.plurals.duration_days, 30, 30) );
        month2AdvanceView.setText(getResources().getQuantityString(R.plurals.duration_days, 60, 60) );
        // Ticks the one row whose length equals advanceMillis exactly, using the same products as
        // the tags. A value not in this list leaves every row unticked.
        if (activity.advanceMillis == 0) { noAdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0);
        } else if (activity.advanceMillis == 5 * 60_000L) { minute5AdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0);
        } else if (activity.advanceMillis == 10 * 60_000L) { minute10AdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0);
        } else if (activity.advanceMillis == 15 * 60_000L) { minute15AdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0);
        } else if (activity.advanceMillis == 30 * 60_000L) { minute30AdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0);
        } else if (activity.advanceMillis == 60 * 60_000L) { hour1AdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0);
        } else if (activity.advanceMillis == 120 * 60_000L) { hour2AdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0);
        } else if (activity.advanceMillis == 180 * 60_000L) { hour3AdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0);
        } else if (activity.advanceMillis == 24 * 60 * 60_000L) { day1AdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0);
        } else if (activity.advanceMillis == 48 * 60 * 60_000L) { day2AdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0);
        } else if (activity.advanceMillis == 7 * 24 * 60 * 60_000L) { week1AdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0);
        } else if (activity.advanceMillis == 30 * 24 * 60 * 60_000L) {
            month1AdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0);
        } else if (activity.advanceMillis == 60 * 24 * 60 * 60_000L) { month2AdvanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.select_tick,0); }

        // All rows share clickListener; they differ only in the view, and so the tag, passed to
        // it.
        noAdvanceView.setOnClickListener(clickListener);
        minute5AdvanceView.setOnClickListener(clickListener);
        minute10AdvanceView.setOnClickListener(clickListener);
        minute15AdvanceView.setOnClickListener(clickListener);
        minute30AdvanceView.setOnClickListener(clickListener);
        hour1AdvanceView.setOnClickListener(clickListener);
        hour2AdvanceView.setOnClickListener(clickListener);
        hour3AdvanceView.setOnClickListener(clickListener);
        day1AdvanceView.setOnClickListener(clickListener);
        day2AdvanceView.setOnClickListener(clickListener);
        week1AdvanceView.setOnClickListener(clickListener);
        month1AdvanceView.setOnClickListener(clickListener);
        month2AdvanceView.setOnClickListener(clickListener);
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Restores the fab hidden in onCreateDialog.
        activity.fab.setVisibility(View.VISIBLE);
    }
}
