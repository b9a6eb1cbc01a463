/*
 * Draws a divider drawable beneath each visible RecyclerView child, spanning the parent's width
 * inside its left and right padding.
 */
package reminder.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds the single platform list-divider attribute, in the array form that
     * obtainStyledAttributes takes.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Must be assigned before the first draw, because onDraw uses it directly.
     */
    public Drawable divider;

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = this.divider;

        final int left = parent.getPaddingLeft();

        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            // Every child must use RecyclerView.LayoutParams or the cast fails.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            final int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
