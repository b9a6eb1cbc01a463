package tasks;

/**
 * Google Play services' TaskCompletionSource: completed with the call's result.
 */
public class TaskSource {
  /**
   * Null until the call's result is set.
   */
  public Object result;
}
