package executors;

import java.util.concurrent.Executor;

/**
 * WorkManager's serial task executor.
 */
public interface QueueExecutor extends Executor {
}
