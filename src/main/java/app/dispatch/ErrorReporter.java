package app.dispatch;

/**
 * datatransport's schedule callback, and the throw helpers the merged code calls.
 */
public final class ErrorReporter {
  public final int kind;

  public ErrorReporter(int kind) {
    this.kind = kind;
  }

  /**
   * The callback the scheduler calls with the failure, or null on success; this one drops it.
   */
  public void onSchedule(Exception error) {
  }

  public static void throwNull(String message) {
    throw new NullPointerException(message);
  }

  public static void throwIllegalState(String message) {
    throw new IllegalStateException(message);
  }

  public static void report(String message) {
    throw new NullPointerException(message);
  }
}
