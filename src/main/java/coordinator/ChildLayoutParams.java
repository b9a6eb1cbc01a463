package coordinator;

import android.view.ViewGroup;

/** Layout params of a coordinator child: the behavior attached to it. */
public class ChildLayoutParams extends ViewGroup.LayoutParams {
    /**
     * Starts as null; the constructor sets only width and height.
     */
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
