package startup;

import inject.Provider;

/**
 * Holds one value and supplies it.
 */
public class ScheduleHolder implements Provider {
  public Object value;

  @Override
  public Object get() {
    // Returns whatever was set last, or null until value is assigned.
    return value;
  }
}
