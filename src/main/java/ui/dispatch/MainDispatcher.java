package ui.dispatch;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MainDispatcher extends AbstractCoroutineContextElement
    implements CoroutineExceptionHandler {
  /**
   * Holding this rather than null marks that no value has been set yet.
   */
  private volatile Object _preHandler = this; // this marks the initial value

  public MainDispatcher() {
    // Registers under CoroutineExceptionHandler.Key so the context lookup finds this dispatcher.
    super(CoroutineExceptionHandler.Key);
  }

  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    // The platform has no pre-handler to call before the thread's own handler on these API levels.
  }
}
