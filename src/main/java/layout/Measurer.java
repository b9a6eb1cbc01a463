package layout;

import measure.Measure;
import widgets.ConstraintWidget;

/**
 * Measures one widget into the given Measure.
 */
public interface Measurer {
  /**
   * Fills the measured fields of measure for the given widget.
   */
  void measure(ConstraintWidget widget, Measure measure);
}
