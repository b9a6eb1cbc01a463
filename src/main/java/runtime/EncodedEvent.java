package runtime;

import events.Encoding;

/**
 * An encoded payload and its encoding.
 */
public final class EncodedEvent {
  public final Encoding encoding;
  /**
   * The array is stored as given, so later writes by the caller show through.
   */
  public final byte[] bytes;

  public EncodedEvent(Encoding encoding, byte[] bytes) {
    this.encoding = encoding;
    this.bytes = bytes;
  }
}
