package events;

/**
 * datatransport's event priority.
 */
public enum Priority {
  /**
   * DEFAULT comes first, so its ordinal is 0; reordering changes every ordinal.
   */
  DEFAULT,
  VERY_LOW,
  HIGHEST
}
