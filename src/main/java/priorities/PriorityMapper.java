package priorities;

import events.Priority;

/**
 * Stores a priority as an int.
 */
public final class PriorityMapper {
  /**
   * Stores the ordinal, so reordering the Priority constants changes what stored values mean.
   */
  public static int toValue(Priority priority) {
    return priority.ordinal();
  }
}
