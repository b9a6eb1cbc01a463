package com.google.android.material.timepicker;

import alarm.clock.calendar.reminder.pro.R;

import android.view.View;

public final class v_2
    implements View.OnClickListener
{

    // the target is a t_2 (TimePickerView's own listener lives in the material jar)
    public final int i;
    public final Object j;

    public v_2(int kind, Object target)
    {
        i = kind;
        j = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (i)
        {
            default:
                ((t_2) j).d((Integer) view.getTag(R.id.selection_type));
                return;
        }
    }
}
