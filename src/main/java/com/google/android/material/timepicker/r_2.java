/*
 * Supplies accessibility text for the hour and minute chips of a time picker, built from a label
 * string and the current value in the shared model l_2. The kind passed to the constructor picks
 * both the selection string given to the superclass and which description d writes. The
 * description is rebuilt from the model on every call, so it follows later model changes.
 */
package com.google.android.material.timepicker;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class r_2 extends a_2
{

    // 0 describes the hour chip, 1 the minute chip
    public final int e;
    public final Resources f;
    public final l_2 g;

    public r_2(Context context, Resources resources, l_2 model, int kind)
    {
        super(context, kind == 1 ? R.string.material_minute_selection : R.string.material_hour_selection);
        e = kind;
        f = resources;
        g = model;
    }

    @Override
    public final void d(View view, AccessibilityNodeInfoCompat info)
    {
        switch (e)
        {
            case 0:
            {
                super.d(view, info);
                StringBuilder builder = new StringBuilder().append(f.getString(R.string.material_timepicker_hour)).append(" ");
                Resources viewResources = view.getResources();
                // The hour suffix depends on the model's k: 1 selects the 24-hour form and any
                // other value the plain one, filled with g.b() rather than a stored field.
                info.setContentDescription(builder.append(viewResources.getString(g.k == 1 ? R.string.material_hour_24h_suffix : R.string.material_hour_suffix,
                        String.valueOf(g.b()))).toString());
                return;
            }
            default:
                super.d(view, info);
                info.setContentDescription(f.getString(R.string.material_timepicker_minute) + " "
                        + view.getResources().getString(R.string.material_minute_suffix, String.valueOf(g.m)));
                return;
        }
    }
}
