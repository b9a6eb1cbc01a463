package support;

import java.util.WeakHashMap;

/**
 * ViewCompat's view property animators, by view.
 */
public final class ViewCompatHelper {
  /**
   * Weak keys: an entry goes once its view is otherwise unreachable.
   */
  public static final WeakHashMap animatorMap = new WeakHashMap();
}
