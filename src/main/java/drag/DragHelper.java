package drag;

import androidx.customview.widget.ViewDragHelper;

/**
 * A sheet's drag helper (customview's ViewDragHelper).
 */
public class DragHelper {
  public final ViewDragHelper helper;

  public DragHelper(ViewDragHelper helper) {
    this.helper = helper;
  }

  /** True while the released view is still moving to its place. */
  public boolean continueSettling() {
    // True defers the drag-state callbacks to a posted message instead of calling them during this
    // step.
    return helper.continueSettling(true);
  }
}
