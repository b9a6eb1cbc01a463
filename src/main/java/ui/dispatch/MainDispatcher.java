package ui.dispatch;

import async.HandlerKey;

import coroutine.AbstractDispatcher;

import coroutine.ElementHandler;

public final class MainDispatcher extends AbstractDispatcher
    implements ElementHandler {
  /**
   * Holding this rather than null marks that no value has been set yet.
   */
  private volatile Object _preHandler = this; // this marks the initial value

  public MainDispatcher() {
    // Registers under HandlerKey.INSTANCE so the context lookup finds this dispatcher.
    super(HandlerKey.INSTANCE);
  }
}
