package coordinator;

import android.content.Context;
import android.view.ViewGroup;

/** A layout that keeps the last insets applied to it and whether it draws the bar behind them. */
public abstract class InsetsHost extends ViewGroup {
    /**
     * Both fields keep their defaults until set; the constructor touches neither.
     */
    public Object lastInsets;
    public boolean drawsBehindBar;

    public InsetsHost(Context context) {
        super(context);
    }
}
