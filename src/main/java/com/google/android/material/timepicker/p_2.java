/*
 * Moves focus from the hour field to the minute field when the keyboard's "next" action fires. It
 * sets the time model's selection to minute (12), unchecks the hour chip and checks the minute
 * chip.
 */
package com.google.android.material.timepicker;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Key listener of t_2's fields: "next" on the keyboard moves from the hour to the minute. */
public final class p_2
    implements TextView.OnEditorActionListener, View.OnKeyListener
{

    public final ChipTextInputComboView hour;
    public final ChipTextInputComboView minute;
    public final l_2 model;

    public p_2(ChipTextInputComboView hour, ChipTextInputComboView minute, l_2 model)
    {
        this.hour = hour;
        this.minute = minute;
        this.model = model;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        // Returning false for other actions, such as done, leaves them to the default editor
        // handling.
        if (actionId != EditorInfo.IME_ACTION_NEXT)
            return false;
        model.n = 12;
        hour.setChecked(false);
        minute.setChecked(true);
        return true;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // No key is consumed here, so key events go on to the view's default handling.
        return false;
    }
}
