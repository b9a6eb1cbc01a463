/*
 * Watches a dialog's decor view and caps the height of the dialog's scroll view so the dialog fits
 * inside the visible window.
 */
package app.reminder.list;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

public final class ScrollHeightListener implements View.OnLayoutChangeListener {
    public final int kind;

    public final Dialog dialog;

    public ScrollHeightListener(final Dialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    // Shrinks the scroll area when the dialog takes up most of the visible window frame.
    @Override
    public final void onLayoutChange(final View view, final int i, final int i1, final int i2, final int i3, final int i4, final int i5, final int i6, final int i7) {
        switch (kind) {
            case 0: {
                final Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                // The threshold is 90% of the visible frame height, and the new scroll height is
                // 63% of it. A 2000 px frame gives an 1800 px threshold, so a 1900 px decor view
                // sets the scroller to 1260 px, while at 1700 px nothing changes.
                final float maxHeight = rect.height() * 0.9f;
                if (view.getHeight() > maxHeight) {
                    final ScrollView scroller = (ScrollView) dialog.findViewById(R.id.SCROLLER_ID);
                    scroller.getLayoutParams().height = (int) (rect.height() * 0.63f);
                    // Editing the LayoutParams height in place does not re-measure the view, so
                    // requestLayout is needed for the new height to take effect.
                    scroller.requestLayout();
                }

                break;
            }
            default: {
                final Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                final float maxHeight = rect.height() * 0.9f;
                if (view.getHeight() > maxHeight) {
                    final ScrollView scroller = (ScrollView) dialog.findViewById(R.id.SCROLLER_ID);
                    scroller.getLayoutParams().height = (int) (rect.height() * 0.63f);
                    scroller.requestLayout();
                }

                break;
            }
        }
    }
}
