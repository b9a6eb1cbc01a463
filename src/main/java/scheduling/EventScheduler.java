package scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import backends.TransportBackend;
import eventstore.EventStore;

/**
 * datatransport's DefaultScheduler: its backends by name and the store whose guard it writes under.
 */
public class EventScheduler {
  public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
  /**
   * Keyed by backend name. Adding a second backend under the same name replaces the first.
   */
  public final Map<String, TransportBackend> backends = new HashMap<>();
  public EventStore guard;
}
