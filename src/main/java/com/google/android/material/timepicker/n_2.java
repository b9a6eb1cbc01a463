package com.google.android.material.timepicker;

/** Clock-face presenter of the time picker: j its time model; e selects the hour (10) or minute (12). */
public final class n_2
{

    public final l_2 j;

    public n_2(l_2 model)
    {
        j = model;
    }

    public final void e(int selection, boolean animate)
    {
        // Only the model's selection is stored; animate has no effect here.
        j.n = selection;
    }
}
