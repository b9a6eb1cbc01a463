package app.dispatch;

/**
 * Fails with an IllegalStateException that carries the message.
 */
public final class Checks {

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
