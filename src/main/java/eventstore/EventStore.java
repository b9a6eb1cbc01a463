package eventstore;

/**
 * Stored events, by the context they are sent in. Sections run through runExclusive see the
 * store alone.
 */
public interface EventStore {
    Iterable loadActiveContexts();

    void runExclusive(Runnable section);
}
