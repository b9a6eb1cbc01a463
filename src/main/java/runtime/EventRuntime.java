/*
 * Gathers the event clock, the uptime clock, the scheduler, the uploader and the initializer that
 * the transport runtime is built from. It only stores them as final fields and adds no logic of
 * its own.
 */
package runtime;

import clock.ValueFactory;

import delivery.EventScheduler;

import scheduling.DatabaseProvider;

import startup.ScheduleHolder;

/**
 * datatransport's TransportRuntime: the clocks and the scheduler.
 */
public final class EventRuntime {
  public final ValueFactory eventClock;
  public final ValueFactory uptimeClock;
  public final EventScheduler scheduler;
  public final DatabaseProvider uploader;
  public final ScheduleHolder initializer;

  public EventRuntime(ValueFactory eventClock, ValueFactory uptimeClock, EventScheduler scheduler,
      DatabaseProvider uploader, ScheduleHolder initializer) {
    this.eventClock = eventClock;
    this.uptimeClock = uptimeClock;
    this.scheduler = scheduler;
    this.uploader = uploader;
    this.initializer = initializer;
  }
}
