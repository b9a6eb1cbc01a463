package app.dispatch;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * WorkManager's Constraints.
 */
public final class JobConstraints {
  public static final JobConstraints NONE = new JobConstraints();
  public final Set contentUriTriggers;
  public final boolean requiresBatteryNotLow;
  public final boolean requiresCharging;
  public final boolean requiresDeviceIdle;

  public JobConstraints() {
    contentUriTriggers = new LinkedHashSet();
    requiresBatteryNotLow = false;
    requiresCharging = false;
    requiresDeviceIdle = false;
  }

  public JobConstraints(JobConstraints other) {
    contentUriTriggers = new LinkedHashSet(other.contentUriTriggers);
    requiresBatteryNotLow = other.requiresBatteryNotLow;
    requiresCharging = other.requiresCharging;
    requiresDeviceIdle = other.requiresDeviceIdle;
  }
}
