package scheduling;

/**
 * Schedules the upload of the events of a context.
 */
public interface WorkScheduler {
    void schedule(Object context, int attempt);
}
