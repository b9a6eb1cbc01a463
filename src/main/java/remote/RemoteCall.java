package remote;

/**
 * A call made on a Google Play services client: the client and the task source to complete.
 */
public interface RemoteCall {
  /**
   * The caller's task completes through taskSource.
   */
  void accept(Object client, Object taskSource);
}
