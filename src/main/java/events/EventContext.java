package events;

/**
 * datatransport: the context a visitor call is made with.
 */
public class EventContext {
}
