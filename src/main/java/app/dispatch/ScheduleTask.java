package app.dispatch;

import delivery.EventScheduler;

import runtime.EventRecord;
import runtime.EventRequestFactory;

/**
 * datatransport's DefaultScheduler task for one event. No transport backend is registered in this
 * app, so the event is reported as not sent.
 */
public final class ScheduleTask implements Runnable {
  private final EventScheduler scheduler;
  private final EventRequestFactory request;
  private final ErrorReporter reporter;
  private final EventRecord record;

  public ScheduleTask(EventScheduler scheduler, EventRequestFactory request, ErrorReporter reporter,
      EventRecord record) {
    this.scheduler = scheduler;
    this.request = request;
    this.reporter = reporter;
    this.record = record;
  }

  @Override
  public void run() {
    reporter.onSchedule(new IllegalArgumentException("No backend for " + request.backendName));
  }
}
