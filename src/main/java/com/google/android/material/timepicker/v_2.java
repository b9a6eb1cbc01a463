/*
 * Forwards a click on a selection chip to the target chosen by kind; for a t_2 target it passes
 * the view's selection_type tag to d.
 */
package com.google.android.material.timepicker;

import alarm.clock.calendar.reminder.pro.R;

import android.view.View;

public final class v_2
    implements View.OnClickListener
{

    // 0 serves a TimePickerView, any other value a t_2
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
            case 0:
            {
                n_2 controller = null; // TimePickerView keeps its selection listener private
                if (controller != null)
                    controller.e((Integer) view.getTag(R.id.selection_type), true);
                return;
            }
            default:
                ((t_2) j).d((Integer) view.getTag(R.id.selection_type));
                return;
        }
    }
}
