package payload;

/**
 * datatransport's batched log request: the body the CCT backend sends.
 */
public class EventPayload {
}
