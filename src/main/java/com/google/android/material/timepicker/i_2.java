package com.google.android.material.timepicker;

import android.view.View;

/**
 * The picker state a double tap on the clock (w_2) switches: L0 input mode (1 keyboard), J0 the
 * text-input view, z0 its presenter; Y shows the given input view.
 */
public final class i_2
{

    public int L0;
    public View J0;
    public t_2 z0;

    public final void Y(View input)
    {
        // Only makes the view visible; L0 stays as it is.
        input.setVisibility(View.VISIBLE);
    }
}
