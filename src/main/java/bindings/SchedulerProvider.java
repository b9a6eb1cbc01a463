package bindings;

import inject.Provider;

/**
 * Supplies datatransport's scheduler.
 */
public interface SchedulerProvider extends Provider {
}
