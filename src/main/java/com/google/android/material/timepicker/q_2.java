package com.google.android.material.timepicker;

import android.text.Editable;
import android.text.TextUtils;

import com.google.android.material.internal.TextWatcherAdapter;

/**
 * Text watcher of t_2's fields: kind 0 writes the typed minute to the model, 1 the hour. NONE
 * ignores edits; t_2 hands it where the jar keeps the combo view's own watcher private.
 */
public final class q_2 extends TextWatcherAdapter
{

    public static final q_2 NONE = new q_2(-1, null);

    public final int kind;
    public final t_2 presenter;

    public q_2(int kind, t_2 presenter)
    {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void afterTextChanged(Editable text)
    {
        // NONE has no presenter, so its edits change nothing.
        if (presenter == null)
            return;
        try
        {
            // An empty field counts as 0. Text that is not a number, or too large for int, is
            // dropped by the catch.
            int value = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text.toString());
            l_2 model = presenter.j;
            // In 12-hour mode the hour keeps its period: in PM, typing 12 gives 12 and 3 gives 15;
            // in AM, 12 gives 0.
            if (kind == 0)
                model.m = value;
            else
                model.l = model.k == 1 ? value : value % 12 + (model.o == 1 ? 12 : 0);
        } catch (NumberFormatException ignored)
        {
        }
    }
}
