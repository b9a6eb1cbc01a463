package n0;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Node info handed to the time picker's accessibility delegates (timepicker a_2); j sets the spoken description. */
public final class h_2
{

    public final AccessibilityNodeInfoCompat info;

    public h_2(AccessibilityNodeInfoCompat info)
    {
        this.info = info;
    }

    public final void j(CharSequence description)
    {
        info.setContentDescription(description);
    }
}
