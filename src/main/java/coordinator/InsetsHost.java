package coordinator;

import android.content.Context;
import android.view.ViewGroup;

/** A layout that keeps the last insets applied to it (v) and whether it draws the bar behind them (w). */
public abstract class InsetsHost extends ViewGroup {
    public Object v;
    public boolean w;

    public InsetsHost(Context context) {
        super(context);
    }
}
