package com.google.android.material.timepicker;

import android.content.res.Resources;

/**
 * Time model of the text-input presenter t_2: k format (1 = 24-hour), l hour of day, m minute,
 * n selection (10 hour, 12 minute), o period (0 AM, 1 PM); j and i cap the typed hour and minute.
 */
public final class l_2
{

    public final j_2 i = new j_2(59);
    public final j_2 j;
    public final int k;
    public int l;
    public int m;
    public int n = 10;
    public int o;

    public l_2(int format)
    {
        k = format;
        // The 24-hour hour goes up to 23; in 12-hour typing it goes up to 12.
        j = new j_2(format == 1 ? 23 : 12);
    }

    /** The hour as shown: 0-23 in 24-hour format, else 1-12. */
    public final int b()
    {
        if (k == 1)
            return l;
        // Example: 0 and 12 show as 12, and 13 shows as 1.
        return l % 12 == 0 ? 12 : l % 12;
    }

    /** Sets the period and moves the hour into it. */
    public final void e(int period)
    {
        if (period == o)
            return;
        o = period;
        // Example: 9 becomes 21 for PM, and 21 becomes 9 for AM. l must already lie in the old
        // period.
        l = period == 1 ? l + 12 : l - 12;
    }

    /** The text as a number in the given format, or null when it is not a number. */
    public static String a(Resources resources, CharSequence text, String format)
    {
        try
        {
            // The number is formatted with the configuration's locale, so its digits follow that
            // locale.
            return String.format(resources.getConfiguration().locale, format, Integer.parseInt(String.valueOf(text)));
        } catch (NumberFormatException e)
        {
            return null;
        }
    }
}
