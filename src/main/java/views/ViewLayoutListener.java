package views;

import android.view.View;
import android.widget.GridView;

/**
 * Kind 2: when the category card is laid out, the icon grid gets as many columns as fit its
 * width (the icon cells are 145 px wide).
 */
public final class ViewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final View target;

    public ViewLayoutListener(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Floored and at least 1: 300 px wide gives 2 columns, 100 px still gives 1. target must
        // be a GridView.
        int columns = Math.max(1, target.getWidth() / 145);
        ((GridView) target).setNumColumns(columns);
    }
}
