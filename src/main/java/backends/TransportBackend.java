package backends;

/**
 * datatransport's transport backend, as the scheduler looks it up by name.
 */
public interface TransportBackend {
}
