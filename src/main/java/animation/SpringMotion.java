package animation;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import java.util.ArrayList;

/**
 * dynamicanimation's SpringAnimation: a property of target driven by a spring, frame by frame.
 */
public class SpringMotion {
  private static final ThreadLocal<FrameHandler> HANDLER = new ThreadLocal<>();

  public Object target;
  public FloatPropertyCompat property;
  public Spring spring = new Spring();
  public float value;
  public float velocity;
  public long lastFrameTime;
  public float pendingFinalPosition = Float.MAX_VALUE;
  public boolean endRequested;
  public boolean running;
  public final ArrayList endListeners = new ArrayList();

  /** The handler that steps this thread's animations. */
  public static FrameHandler handler() {
    FrameHandler handler = HANDLER.get();
    if (handler == null) {
      handler = new FrameHandler();
      HANDLER.set(handler);
    }
    return handler;
  }

  /** Sets the animated property to value. */
  public void applyValue(float value) {
    property.setValue(target, value);
  }
}
