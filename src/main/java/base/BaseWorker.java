package base;

/**
 * Base of the background tasks; subclasses pass it their starting values.
 */
public abstract class BaseWorker {
    /**
     * Each subclass constructor passes a state, three values and flags.
     */
    public BaseWorker(int state, Object first, Object second, Object third, int flags) {
    }
}
