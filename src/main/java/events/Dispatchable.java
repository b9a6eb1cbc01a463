package events;

/**
 * datatransport: a call that is handed to a visitor with its context.
 */
public interface Dispatchable {
    void accept(EventVisitor visitor, EventContext context);
}
