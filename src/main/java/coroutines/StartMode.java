package coroutines;

/**
 * How a coroutine starts.
 */
public enum StartMode {
  /**
   * Declaration order fixes each ordinal, with DEFAULT at 0.
   */
  DEFAULT, LAZY, ATOMIC, UNDISPATCHED
}
