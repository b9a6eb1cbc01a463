package guard;

import sync.CriticalTask;

/**
 * datatransport's critical section, under the name Dispatcher imports.
 */
public interface ResultHandler extends CriticalTask {
}
