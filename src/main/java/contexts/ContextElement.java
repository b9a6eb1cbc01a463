package contexts;

/**
 * A coroutine context: the dispatcher and the context added to it.
 */
public final class ContextElement {
  /**
   * Both parts are fixed at construction and never checked for null.
   */
  public final Object dispatcher;
  public final Object context;

  public ContextElement(Object dispatcher, Object context) {
    this.dispatcher = dispatcher;
    this.context = context;
  }
}
