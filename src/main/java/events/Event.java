package events;

/**
 * An event to send; its payload encodes itself to bytes.
 */
public final class Event {
  public final Payload payload;

  public Event(Payload payload) {
    this.payload = payload;
  }

  public interface Payload {
    /**
     * Called for the bytes to send; Event keeps no encoded copy.
     */
    byte[] toBytes();
  }
}
