/*
 * Gives each text field of the time picker's input mode a fixed spoken label, read from a string
 * resource when the node info is built.
 */
package com.google.android.material.timepicker;

import android.content.res.Resources;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/** Accessibility delegate of t_2's edit texts: announces the field by the given string. */
public final class s_2 extends View.AccessibilityDelegate
{

    public final Resources resources;
    public final int labelId;

    public s_2(Resources resources, int labelId)
    {
        this.resources = resources;
        this.labelId = labelId;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info)
    {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // This runs after super, so the label replaces whatever text super copied from the view
        // into the node.
        info.setText(resources.getString(labelId));
    }
}
