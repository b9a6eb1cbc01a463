/*
 * Lets a coroutine withdraw a posted callback. dispose removes every pending post of this Runnable
 * from the LooperDispatcher's handler, so none of those posts runs afterwards.
 */
package ui.dispatch;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerCallbackDisposable implements DisposableHandle {
  public final LooperDispatcher handler;
  public final Runnable callback;

  public HandlerCallbackDisposable(LooperDispatcher handler, Runnable callback) {
    this.handler = handler;
    this.callback = callback;
  }

  @Override
  public void dispose() {
    handler.handler.removeCallbacks(callback);
  }
}
