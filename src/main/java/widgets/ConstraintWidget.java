/*
 * Holds per-axis sizing data that a measurer reads and the measured size and baseline it writes
 * back.
 */
package widgets;

/**
 * The constraint solver's widget as DataSource kind 25 (BasicMeasure) measures it. Behaviour 3 is
 * match-constraint.
 */
public class ConstraintWidget {
  /**
   * This array and matchConstraintDefaults each hold one entry per axis, two in all.
   */
  public int[] dimensionBehaviors = new int[2];
  public int[] matchConstraintDefaults = new int[2];
  public float dimensionRatio;
  public boolean hasBaseline;
  private int width;
  private int height;
  private int baselineDistance;

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setBaselineDistance(int baselineDistance) {
    this.baselineDistance = baselineDistance;
  }
}
