package scheduling;

import events.Priority;

import java.util.HashMap;
import java.util.Map;

/**
 * Per priority, the job flags; and the delay before the next upload.
 */
public final class SchedulerConfig {
  public final Map configs = new HashMap();

  /**
   * The time left until minTimestamp, or 0 when it has passed.
   */
  public long getScheduleDelay(Priority priority, long minTimestamp, int attemptNumber) {
    // For example, a minTimestamp 5000 ms ahead gives 5000, and one already past gives 0.
    return Math.max(0L, minTimestamp - System.currentTimeMillis());
  }
}
