package sync;

/**
 * datatransport's SynchronizationGuard.CriticalSection: work run under the store's guard.
 */
public interface CriticalTask {
  /**
   * May return null, as the upload scheduling step does.
   */
  Object execute();
}
