package com.google.android.material.timepicker;

import android.text.Editable;
import android.text.TextUtils;

import com.google.android.material.internal.TextWatcherAdapter;

/** Text watcher of t_2's fields: kind 0 writes the typed minute to the model, 1 the hour. */
public final class q_2 extends TextWatcherAdapter
{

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
        try
        {
            int value = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text.toString());
            if (kind == 0)
                presenter.j.setMinute(value);
            else
                presenter.j.setHour(value);
        } catch (NumberFormatException ignored)
        {
        }
    }
}
