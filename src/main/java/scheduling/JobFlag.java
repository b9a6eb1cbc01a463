package scheduling;

/**
 * Conditions an upload job waits for.
 */
public enum JobFlag {
  /**
   * Each constant names one condition; ConfigValue keeps a set of them for each priority.
   */
  NETWORK_UNMETERED,
  DEVICE_CHARGING,
  DEVICE_IDLE
}
