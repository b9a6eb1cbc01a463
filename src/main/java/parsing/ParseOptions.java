package parsing;

/**
 * Options of DataSource kind 13: strict mode and the handlers that install sets.
 */
public final class ParseOptions {
  public boolean strictMode;
  /**
   * Either handler may be unset; hooks install them through SetupHook.
   */
  public Object primaryHandler;
  public Object fallbackHandler;
}
