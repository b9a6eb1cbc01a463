package delivery;

import java.util.concurrent.Executor;

/**
 * datatransport's DefaultScheduler: the executor events are scheduled on.
 */
public final class EventScheduler {
  /**
   * Fixed at construction and not checked for null.
   */
  public final Executor executor;

  public EventScheduler(Executor executor) {
    this.executor = executor;
  }
}
