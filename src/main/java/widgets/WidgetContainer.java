package widgets;

import java.util.ArrayList;

/**
 * The solver's widget container: its children, minimum size and optimization level.
 */
public class WidgetContainer extends ConstraintWidget {
  /**
   * The list instance never changes; only its contents do.
   */
  public final ArrayList children = new ArrayList();
  public final DependencyGraph dependencyGraph = new DependencyGraph();
  public int minWidth;
  public int minHeight;
  public int optimizationLevel;

  /**
   * Lays out the children; a plain container has nothing to solve.
   */
  public void layout() {
  }

  public static final class DependencyGraph {
    public boolean needsRebuild;
  }
}
