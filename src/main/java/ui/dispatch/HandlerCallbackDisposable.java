package ui.dispatch;

import async.CancelHandle;
import async.PostedTask;

/**
 * Cancels one posted callback; disposing after it ran or twice just removes nothing.
 */
public final class HandlerCallbackDisposable implements CancelHandle {
  public final LooperDispatcher handler;
  public final PostedTask callback;

  public HandlerCallbackDisposable(LooperDispatcher handler, PostedTask callback) {
    this.handler = handler;
    this.callback = callback;
  }

  @Override
  public void dispose() {
    handler.handler.removeCallbacks(callback);
  }
}
