package events;

/**
 * datatransport: receives the calls a Dispatchable forwards.
 */
public interface EventVisitor {
    void onStart(EventContext context);

    void onUpdate(EventContext context);

    void onFinish(EventContext context);

    /**
     * onReset and onIdle take no context, unlike the three calls above.
     */
    void onReset();

    void onIdle();
}
