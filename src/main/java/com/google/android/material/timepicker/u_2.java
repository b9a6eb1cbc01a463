/*
 * Turns a period toggle change into a call on the time model's e, passing 1 for the PM button and
 * 0 for any other id. Only a check, not an uncheck, is acted on, and the kind chosen at
 * construction decides how the stored target is cast.
 */
package com.google.android.material.timepicker;

import alarm.clock.calendar.reminder.pro.R;

public final class u_2
{

    // 0 serves a TimePickerView, any other value a t_2
    public final int a;
    public final Object b;

    public u_2(int kind, Object target)
    {
        a = kind;
        b = target;
    }

    public final void a(int checkedId, boolean checked)
    {
        switch (a)
        {
            case 0:
            {
                TimePickerView view = (TimePickerView) b;
                if (!checked)
                {
                    int ignored = 0;
                } else
                {
                    n_2 controller = null; // TimePickerView keeps its period listener private
                    if (controller != null)
                    {
                        int period = checkedId == R.id.material_clock_period_pm_button ? 1 : 0;
                        controller.j.e(period);
                    }
                }
                return;
            }
            default:
            {
                t_2 presenter = (t_2) b;
                if (checked)
                {
                    // Because uncheck events are skipped, only the newly checked button sets the
                    // period; checking the PM button calls e(1).
                    int period = checkedId == R.id.material_clock_period_pm_button ? 1 : 0;
                    presenter.j.e(period);
                }
                return;
            }
        }
    }
}
