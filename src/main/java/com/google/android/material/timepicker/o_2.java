package com.google.android.material.timepicker;

/** A time picker presenter: a shows it, b refreshes it from the model, c hides it. */
public interface o_2
{

    void a();

    /**
     * Call after the model changes so the view shows it.
     */
    void b();

    void c();
}
