/*
 * Handles a double tap for a TimePickerView, reporting it as handled only when a picker object is
 * available; otherwise onDoubleTap returns false and the event is not consumed.
 */
package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class w_2 extends GestureDetector.SimpleOnGestureListener
{

    public final TimePickerView a;

    public w_2(TimePickerView view)
    {
        super();
        a = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event)
    {
        i_2 picker = null; // TimePickerView keeps its double-tap listener private
        if (picker != null)
        {
            picker.L0 = 1;
            picker.Y(picker.J0);
            picker.z0.e();
            return true;
        }
        return false;
    }
}
