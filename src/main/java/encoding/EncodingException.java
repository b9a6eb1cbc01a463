package encoding;

/**
 * A value that no registered encoder can write.
 */
public class EncodingException extends encoders.EncodingException {
  /**
   * Extends encoders.EncodingException, so handlers of either type catch it.
   */
  public EncodingException(String message) {
    super(message);
  }
}
