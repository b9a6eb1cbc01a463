package decorators;

import backends.TransportBackend;
import transport.TransportEvent;

/**
 * A backend that adds its own fields to an event before the event is stored.
 */
public interface DecoratingBackend extends TransportBackend {
  /**
   * The returned event is the one to store, carrying this backend's added fields.
   */
  TransportEvent decorate(TransportEvent event);
}
