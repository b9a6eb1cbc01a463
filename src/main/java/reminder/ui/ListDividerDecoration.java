package reminder.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.RowDecoration;
import recycler.RowLayoutParams;

/**
 * Draws the divider below each visible child, across the parent's width minus padding.
 */
public final class ListDividerDecoration extends RowDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;

    @Override
    public final void drawDecoration(Canvas c, RecyclerView parent) {
        // divider must be set before drawing; it is read without a null check.
        Drawable divider = this.divider;

        final int left = parent.getPaddingLeft();

        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            // Every child must use RowLayoutParams or the cast fails.
            final RowLayoutParams params = (RowLayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
