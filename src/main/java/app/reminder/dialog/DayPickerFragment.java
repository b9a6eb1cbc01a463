package app.reminder.dialog;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import create.Activity_Create;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import reminder.ui.ClickHandler;

/**
 * Picks the days of the month for a monthly repeat, stored as "Mdt-5-20"; the chips toggle their
 * day in dayStates through ClickHandler kind 2.
 */
public class DayPickerFragment extends DialogFragment {
    public Activity_Create activity;
    public final Map<Integer, Boolean> dayStates = new HashMap<>();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = (Activity_Create) requireActivity();
        Dialog d = new Dialog(activity);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.create_repeat_month_days);

        DayChipState state = new DayChipState();
        state.picker = this;
        state.selectedColor = Color.parseColor("#1565C0");
        state.unselectedColor = Color.TRANSPARENT;
        state.unselectedTextColor = Color.GRAY;
        List<String> current = Arrays.asList(activity.repeatRule.split("-"));
        GridLayout grid = d.findViewById(R.id.gridMonthDays);
        for (int day = 1; day <= 31; day++) {
            TextView chip = new TextView(activity);
            chip.setText(String.valueOf(day));
            chip.setTag(String.valueOf(day));
            chip.setGravity(Gravity.CENTER);
            chip.setMinWidth(96);
            chip.setPadding(8, 24, 8, 24);
            chip.setTextColor(state.unselectedTextColor);
            chip.setOnClickListener(new ClickHandler(state, 2, chip));
            dayStates.put(day, false);
            // A day of the current "Mdt-" rule starts selected.
            if (activity.repeatRule.contains("Mdt") && current.contains(String.valueOf(day))) {
                chip.performClick();
            }
            grid.addView(chip);
        }

        d.findViewById(R.id.btnOK_Mdt).setOnClickListener(v -> {
            StringBuilder rule = new StringBuilder("Mdt");
            for (int day = 1; day <= 31; day++) {
                if (dayStates.get(day)) {
                    rule.append("-").append(day);
                }
            }
            // No day chosen clears the repeat, as the weekday dialog does.
            activity.repeatRule = rule.length() == 3 ? "NA" : rule.toString();
            activity.repeatCount = 1;
            activity.repeatChanged = 1;
            activity.updateRepeat();
            dismiss();
        });
        d.findViewById(R.id.btnCancel_Mdt).setOnClickListener(v -> dismiss());
        return d;
    }
}
