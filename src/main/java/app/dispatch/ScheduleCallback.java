package app.dispatch;

/**
 * datatransport's TransportScheduleCallback: told of the failure, or null on success. fail():
 * R8's throw where a call reaches a listener type that no class implements.
 */
public interface ScheduleCallback {
  void onSchedule(Exception error);

  static void fail() {
    throw new IllegalStateException("No listener of this type exists");
  }
}
