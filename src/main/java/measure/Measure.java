package measure;

/**
 * The solver's BasicMeasure.Measure: what is asked of a widget and what it measured.
 */
public final class Measure {
  /**
   * The behaviors and dimensions are the request. The measured fields are what the measurer writes
   * back.
   */
  public int horizontalBehavior;
  public int verticalBehavior;
  public int horizontalDimension;
  public int verticalDimension;
  public int measuredWidth;
  public int measuredHeight;
  public int measuredBaseline;
  public boolean measuredHasBaseline;
  public boolean measuredNeedsSolverPass;
  public int measureStrategy;
}
