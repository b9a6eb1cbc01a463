package com.google.android.material.timepicker;

/** Input filter of the time model (l_2): refuses a typed value above max. */
public final class j_2 extends MaxInputValidator
{

    public j_2(int max)
    {
        // Typed values up to and including max pass.
        super(max);
    }
}
