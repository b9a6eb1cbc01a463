/*
 * Drives the keyboard-entry form of the time picker: two chip-and-text combos for hour and minute,
 * an optional AM/PM toggle, and the shared model j that all of them read and write. The
 * constructor wires labels, selection tags, input filters taken from the model, accessibility
 * delegates, key handling and text watchers, then fills the fields once through f. Afterwards a
 * changes the root's visibility and reapplies the model's selection, b refreshes the text, c hides
 * the soft keyboard before changing visibility, and d switches which chip is checked. The toggle q
 * exists only when the model's k is 0 at construction.
 */
package com.google.android.material.timepicker;

import alarm.clock.calendar.reminder.pro.R;

import android.content.res.Resources;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public final class t_2
    implements o_2
{

    /**
     * Watcher k is attached to the minute field p and l to the hour field o; f detaches and
     * reattaches both around its own text updates.
     */
    public final q_2 k = new q_2(0, this);
    public final q_2 l = new q_2(1, this);
    public final LinearLayout i;
    public final l_2 j;
    public final ChipTextInputComboView m;
    public final ChipTextInputComboView n;
    /**
     * Stays null unless the model's k is 0 at construction, which is why g checks for null first.
     */
    public MaterialButtonToggleGroup q;
    public final EditText o;
    public final EditText p;

    public t_2(LinearLayout root, l_2 model)
    {
        i = root;
        j = model;
        Resources resources = root.getResources();
        m = (ChipTextInputComboView) root.findViewById(R.id.material_minute_text_input);
        n = (ChipTextInputComboView) root.findViewById(R.id.material_hour_text_input);
        TextView minuteLabel = (TextView) m.findViewById(R.id.material_label);
        TextInputLayout minuteLayout = m.getTextInput();
        TextView hourLabel = (TextView) n.findViewById(R.id.material_label);
        TextInputLayout hourLayout = n.getTextInput();
        minuteLabel.setText(resources.getString(R.string.material_timepicker_minute));
        minuteLabel.setImportantForAccessibility(2);
        hourLabel.setText(resources.getString(R.string.material_timepicker_hour));
        hourLabel.setImportantForAccessibility(2);
        // These tags are what v_2 reads on click and passes to d: 12 marks the minute combo and 10
        // the hour combo, the same values d and e compare against.
        m.setTag(R.id.selection_type, Integer.valueOf(12));
        n.setTag(R.id.selection_type, Integer.valueOf(10));
        // the AM/PM toggle is only shown in 12-hour format
        if (model.k == 0)
        {
            q = (MaterialButtonToggleGroup) root.findViewById(R.id.material_clock_period_toggle);
            u_2 periodListener = new u_2(1, this);
            // Both check and uncheck events are forwarded, and u_2 acts only on the checked one.
            q.addOnButtonCheckedListener((group, checkedId, checked) -> periodListener.a(checkedId, checked));
            q.setVisibility(0);
            g();
        }
        v_2 selectionListener = new v_2(1, this);
        // One listener serves both combos and tells them apart by the selection_type tag set
        // above.
        n.setOnClickListener(selectionListener);
        m.setOnClickListener(selectionListener);
        j_2 hourFilter = model.j;
        TextView hourField = n.getTextInput().getEditText();
        InputFilter[] hourFilters = hourField.getFilters();
        // The model's filter is appended after the field's existing filters instead of replacing
        // them, so those filters stay in place and run first.
        InputFilter[] newHourFilters = Arrays.copyOf(hourFilters, hourFilters.length + 1);
        newHourFilters[hourFilters.length] = hourFilter;
        hourField.setFilters(newHourFilters);
        j_2 minuteFilter = model.i;
        TextView minuteField = m.getTextInput().getEditText();
        InputFilter[] minuteFilters = minuteField.getFilters();
        InputFilter[] newMinuteFilters = Arrays.copyOf(minuteFilters, minuteFilters.length + 1);
        newMinuteFilters[minuteFilters.length] = minuteFilter;
        minuteField.setFilters(newMinuteFilters);
        o = hourLayout.getEditText();
        o.setAccessibilityDelegate(new s_2(root.getResources(), R.string.material_timepicker_hour));
        p = minuteLayout.getEditText();
        p.setAccessibilityDelegate(new s_2(root.getResources(), R.string.material_timepicker_minute));
        p_2 keyListener = new p_2(n, m, model);
        r_2 hourDelegate = new r_2(root.getContext(), resources, model, 0);
        n.setChipDelegate(hourDelegate);
        r_2 minuteDelegate = new r_2(root.getContext(), resources, model, 1);
        m.setChipDelegate(minuteDelegate);
        // The watchers go on last; f then removes and re-adds them around the first fill, so
        // setting the initial text never reaches them.
        o.addTextChangedListener(l);
        p.addTextChangedListener(k);
        f(model);
        EditText hourEditText = hourLayout.getEditText();
        EditText minuteEditText = minuteLayout.getEditText();
        // The two fields get different IME options, and only the hour field gets the editor-action
        // listener, while both share keyListener for key events.
        hourEditText.setImeOptions(268435461);
        minuteEditText.setImeOptions(268435462);
        hourEditText.setOnEditorActionListener(keyListener);
        hourEditText.setOnKeyListener(keyListener);
        minuteEditText.setOnKeyListener(keyListener);
    }

    @Override
    public final void a()
    {
        i.setVisibility(0);
        // Reapplying j.n re-checks the matching chip and syncs the toggle each time the form is
        // shown.
        d(j.n);
    }

    @Override
    public final void b()
    {
        f(j);
    }

    @Override
    public final void c()
    {
        // The keyboard is hidden only when a child of the root has focus, using that child's
        // window token; with no focused child or no InputMethodManager, only the visibility
        // changes.
        View focusedChild = i.getFocusedChild();
        if (focusedChild != null)
        {
            InputMethodManager manager = ContextCompat.getSystemService(focusedChild.getContext(), InputMethodManager.class);
            if (manager != null)
                manager.hideSoftInputFromWindow(focusedChild.getWindowToken(), 0);
        }
        i.setVisibility(8);
    }

    public final void d(int selection)
    {
        // The model is written first, then both chips follow it: 12 checks minute, 10 checks hour,
        // and any other value leaves both unchecked.
        j.n = selection;
        m.setChecked(selection == 12);
        n.setChecked(selection == 10);
        g();
    }

    public final void e()
    {
        // Unlike d, this only mirrors the model's current n on the chips, without writing the
        // model or touching the toggle.
        l_2 model = j;
        m.setChecked(model.n == 12);
        n.setChecked(model.n == 10);
    }

    public final void f(l_2 model)
    {
        // Both watchers are removed before the text is set, so these programmatic updates are not
        // seen as typed input.
        o.removeTextChangedListener(l);
        p.removeTextChangedListener(k);
        Locale locale = i.getResources().getConfiguration().locale;
        // Both values are zero-padded to two digits in the view's locale, so minute 5 becomes
        // "05".
        String minuteText = String.format(locale, "%02d", Integer.valueOf(model.m));
        String hourText = String.format(locale, "%02d", Integer.valueOf(model.b()));
        q_2 minuteWatcher = q_2.NONE;
        TextView minuteField = m.getTextInput().getEditText();
        String minuteDisplay = l_2.a(m.getResources(), minuteText, "%02d");
        m.setText(minuteDisplay);
        // The chip text is always set, but the edit field is rewritten only when the formatted
        // text is non-empty.
        if (!TextUtils.isEmpty(minuteDisplay))
        {
            minuteField.removeTextChangedListener(minuteWatcher);
            minuteField.setText(minuteDisplay);
            minuteField.addTextChangedListener(minuteWatcher);
        }
        q_2 hourWatcher = q_2.NONE;
        TextView hourField = n.getTextInput().getEditText();
        String hourDisplay = l_2.a(n.getResources(), hourText, "%02d");
        n.setText(hourDisplay);
        if (!TextUtils.isEmpty(hourDisplay))
        {
            hourField.removeTextChangedListener(hourWatcher);
            hourField.setText(hourDisplay);
            hourField.addTextChangedListener(hourWatcher);
        }
        o.addTextChangedListener(l);
        p.addTextChangedListener(k);
        g();
    }

    public final void g()
    {
        MaterialButtonToggleGroup toggle = q;
        if (toggle == null)
            return;
        // An o of 0 checks the AM button; any other value checks PM.
        toggle.check(j.o == 0 ? R.id.material_clock_period_am_button : R.id.material_clock_period_pm_button);
    }
}
