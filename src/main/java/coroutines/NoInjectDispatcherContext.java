package coroutines;

/**
 * A context element that keeps a dispatcher from being injected; key is its optional parent.
 */
public final class NoInjectDispatcherContext {
  /**
   * Fixed at construction; no null check is made on it.
   */
  public final Object key;

  public NoInjectDispatcherContext(Object key) {
    this.key = key;
  }
}
