/*
 * Shows a full-screen, untitled dialog with a transparent background and one check box per
 * weekday. It is used both to pick weekly repeat days and to pick days for an hourly reminder.
 * onCreateDialog hides the activity's fab, labels the boxes with weekday names in the app's
 * display language, and pre-checks them from the activity's repeatRule. It also keeps a tick icon
 * in step with each box. The fragment tag decides which OK listener is attached. The listeners
 * read the box fields set here, so they only work after onCreateDialog, and onDismiss shows the
 * fab again.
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
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import create.Activity_Create;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Locale;

public class WeekdayDialogFragment extends DialogFragment {

    public Activity_Create activity;

    /**
     * Assigned in onCreateDialog, and WeekdayClickListener reads their checked state to build the
     * day digits.
     */
    public CheckBox sundayBox;
    public CheckBox mondayBox;
    public CheckBox tuesdayBox;
    public CheckBox wednesdayBox;
    public CheckBox thursdayBox;
    public CheckBox fridayBox;
    public CheckBox saturdayBox;

    /**
     * Cancel, weekly OK and hourly-reminder OK. Only one of the two OK listeners is attached,
     * chosen by the fragment tag.
     */
    public final WeekdayClickListener cancelClickListener = new WeekdayClickListener(this, 0);
    public final WeekdayClickListener okClickListener = new WeekdayClickListener(this, 1);
    public final WeekdayClickListener okExcludeClickListener = new WeekdayClickListener(this, 2);

    /**
     * Puts the tick drawable in the end slot when checked and clears every compound drawable
     * otherwise, so any other compound drawable on the box is removed as well.
     */
    public static void setTickDrawable(CheckBox checkBox, boolean isChecked) {
        if (isChecked) {
            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.select_tick, 0);
        } else {
            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = (Activity_Create) requireActivity();
        Dialog d = new Dialog(activity);
        // As with any Android window, the feature request must precede setContentView or the call
        // throws.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        d.setContentView(R.layout.create_repeat_weekdays);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.show();

        activity.fab.setVisibility(View.INVISIBLE);

        sundayBox = d.findViewById(R.id.chk_sun);
        mondayBox = d.findViewById(R.id.chk_mon);
        tuesdayBox = d.findViewById(R.id.chk_tue);
        wednesdayBox = d.findViewById(R.id.chk_wed);
        thursdayBox = d.findViewById(R.id.chk_thu);
        fridayBox = d.findViewById(R.id.chk_fri);
        saturdayBox = d.findViewById(R.id.chk_sat);

        // The language tag comes from a string resource, and DayOfWeek supplies the full weekday
        // names in that language.
        Locale locale = Locale.forLanguageTag(activity.getString(R.string.showing_language));

        sundayBox.setText(DayOfWeek.SUNDAY.getDisplayName(TextStyle.FULL, locale));
        mondayBox.setText(DayOfWeek.MONDAY.getDisplayName(TextStyle.FULL, locale));
        tuesdayBox.setText(DayOfWeek.TUESDAY.getDisplayName(TextStyle.FULL, locale));
        wednesdayBox.setText(DayOfWeek.WEDNESDAY.getDisplayName(TextStyle.FULL, locale));
        thursdayBox.setText(DayOfWeek.THURSDAY.getDisplayName(TextStyle.FULL, locale));
        fridayBox.setText(DayOfWeek.FRIDAY.getDisplayName(TextStyle.FULL, locale));
        saturdayBox.setText(DayOfWeek.SATURDAY.getDisplayName(TextStyle.FULL, locale));

        // Boxes are pre-checked only for a weekly rule. Each digit test searches the whole rule
        // string, so "WD-246" checks Monday, Wednesday and Friday. Rules such as "NA", "D" or
        // "H-35" leave the boxes as the layout defines them.
        if (activity.repeatRule.contains("WD")) {
            sundayBox.setChecked(activity.repeatRule.contains("1"));
            mondayBox.setChecked(activity.repeatRule.contains("2"));
            tuesdayBox.setChecked(activity.repeatRule.contains("3"));
            wednesdayBox.setChecked(activity.repeatRule.contains("4"));
            thursdayBox.setChecked(activity.repeatRule.contains("5"));
            fridayBox.setChecked(activity.repeatRule.contains("6"));
            saturdayBox.setChecked(activity.repeatRule.contains("7"));
        }

        // Syncs the ticks with the initial checked state before the listeners are attached,
        // because those listeners react only to later changes.
        setTickDrawable(sundayBox, sundayBox.isChecked());
        setTickDrawable(mondayBox, mondayBox.isChecked());
        setTickDrawable(tuesdayBox, tuesdayBox.isChecked());
        setTickDrawable(wednesdayBox, wednesdayBox.isChecked());
        setTickDrawable(thursdayBox, thursdayBox.isChecked());
        setTickDrawable(fridayBox, fridayBox.isChecked());
        setTickDrawable(saturdayBox, saturdayBox.isChecked());

        sundayBox.setOnCheckedChangeListener((buttonView, isChecked) -> setTickDrawable(sundayBox, isChecked));
        mondayBox.setOnCheckedChangeListener((buttonView, isChecked) -> setTickDrawable(mondayBox, isChecked));
        tuesdayBox.setOnCheckedChangeListener((buttonView, isChecked) -> setTickDrawable(tuesdayBox, isChecked));
        wednesdayBox.setOnCheckedChangeListener((buttonView, isChecked) -> setTickDrawable(wednesdayBox, isChecked));
        thursdayBox.setOnCheckedChangeListener((buttonView, isChecked) -> setTickDrawable(thursdayBox, isChecked));
        fridayBox.setOnCheckedChangeListener((buttonView, isChecked) -> setTickDrawable(fridayBox, isChecked));
        saturdayBox.setOnCheckedChangeListener((buttonView, isChecked) -> setTickDrawable(saturdayBox, isChecked));

        // Only this exact tag selects the hourly-reminder mode, which also shows the activity's
        // current repeat text. getTag is dereferenced directly, so the fragment must be shown with
        // a non-null tag.
        if (getTag().equals("bHRLY_REMIND_EXCLUDEDAYS")) {//if Hourly-Reminder
            TextView txtViewHrlyReminder2 = d.findViewById(R.id.txtViewHrlyReminder);
            txtViewHrlyReminder2.setVisibility(View.VISIBLE);
            txtViewHrlyReminder2.setText(activity.repeatText.getText());
            d.findViewById(R.id.btnOK_WD).setOnClickListener(okExcludeClickListener);
        } else {
            d.findViewById(R.id.btnOK_WD).setOnClickListener(okClickListener);
        }
        d.findViewById(R.id.btnCancel_WD).setOnClickListener(cancelClickListener);
        return d;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Restores the fab hidden in onCreateDialog on every dismissal, including the OK and
        // Cancel paths in WeekdayClickListener.
        activity.fab.setVisibility(View.VISIBLE);
    }
}
