package transport;

/**
 * datatransport's event as the scheduler hands it to a backend.
 */
public class TransportEvent {
}
