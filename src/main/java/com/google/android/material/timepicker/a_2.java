package com.google.android.material.timepicker;

import android.content.Context;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Accessibility delegate of a time picker chip: names its click action by a string; d fills the node info. */
public class a_2 extends AccessibilityDelegateCompat
{

    public final AccessibilityNodeInfoCompat.AccessibilityActionCompat clickAction;

    public a_2(Context context, int labelId)
    {
        // ACTION_CLICK keeps its id, and only the announced label changes.
        clickAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, context.getString(labelId));
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info)
    {
        // This method is final, so subclasses add to the node info by overriding d.
        d(host, info);
    }

    public void d(View host, AccessibilityNodeInfoCompat info)
    {
        // The default info goes in first, then the labelled click action.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(clickAction);
    }
}
