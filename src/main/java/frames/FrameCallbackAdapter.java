/*
 * Adapts a Runnable to a Choreographer frame callback. Once posted, doFrame runs the runnable and
 * ignores the frame time.
 */
package frames;

import android.view.Choreographer;

/**
 * Runs the runnable on the next frame.
 */
public class FrameCallbackAdapter implements Choreographer.FrameCallback {
  public final Runnable runnable;
  public final int kind;

  public FrameCallbackAdapter(Runnable runnable, int kind) {
    this.runnable = runnable;
    this.kind = kind;
  }

  @Override
  public void doFrame(long frameTimeNanos) {
    runnable.run();
  }
}
