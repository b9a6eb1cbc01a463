package providers;

/** Supplies a value. */
public interface ValueProvider {
    /**
     * Whether each call builds a new value is up to the implementation.
     */
    Object get();
}
