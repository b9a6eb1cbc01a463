package scheduling;

import java.util.HashSet;
import java.util.Set;

/**
 * The job flags of one priority.
 */
public final class ConfigValue {
  /**
   * An empty set means the job waits for no condition.
   */
  public final Set flags = new HashSet();
}
