package app.dispatch;

/**
 * datatransport's TransportScheduleCallback: told of the failure, or null on success.
 */
public interface ScheduleCallback {
  void onSchedule(Exception error);
}
