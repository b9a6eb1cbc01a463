package dispatch;

/**
 * Holds the processor that starts work.
 */
public class ProcessorHolder {
  /**
   * Mutable and unset until assigned, so readers must allow for null.
   */
  public Object processor;
}
