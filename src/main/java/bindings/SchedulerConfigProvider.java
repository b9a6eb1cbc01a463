package bindings;

import inject.Provider;

/**
 * Supplies the scheduler config.
 */
public interface SchedulerConfigProvider extends Provider {
}
