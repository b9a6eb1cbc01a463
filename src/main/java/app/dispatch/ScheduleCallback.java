package app.dispatch;

/**
 * Reports work that cannot go on.
 */
public final class ScheduleCallback {
    public static void fail() {
        throw new IllegalStateException();
    }
}
