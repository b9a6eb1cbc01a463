/*
 * Passes touches to a gesture detector only while the touched view is checked, so gestures such as
 * a double tap are recognised on the selected view alone.
 */
package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class x_2
    implements View.OnTouchListener
{

    public final GestureDetector i;

    public x_2(GestureDetector gestureDetector)
    {
        i = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        // The view must implement Checkable or the cast fails; an unchecked view gets false and
        // keeps its default touch handling.
        if (((Checkable) view).isChecked())
            return i.onTouchEvent(event);
        else
            return false;
    }
}
