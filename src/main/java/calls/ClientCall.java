package calls;

/** A call made on a connected client, its result going to the callback. */
public interface ClientCall {
    /**
     * Both arguments are untyped, so implementations cast them to what they expect.
     */
    void accept(Object client, Object callback);
}
