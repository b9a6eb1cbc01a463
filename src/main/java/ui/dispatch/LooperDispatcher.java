package ui.dispatch;

import android.os.Handler;

/**
 * Runs work through handler, on its looper; invokeImmediately runs it in place when already there.
 */
public final class LooperDispatcher {
  /**
   * Its looper decides which thread the work runs on.
   */
  public final Handler handler;
  public final boolean invokeImmediately;

  public LooperDispatcher(Handler handler, boolean invokeImmediately) {
    this.handler = handler;
    this.invokeImmediately = invokeImmediately;
  }
}
