package animation;

import java.util.ArrayList;

import app.dispatch.TaskRunnable;

import androidx.collection.SimpleArrayMap;

import listeners.DeleteConfirmListener;

/**
 * dynamicanimation 1.1's AnimationHandler (not public in 1.0.0): the running animations, their
 * delayed start times, the duration scale, and the holders of its frame scheduler and
 * duration-scale listener; a frame callback's owner holds the handler it steps.
 */
public class FrameHandler {
  public DeleteConfirmListener owner;
  public final ArrayList animations = new ArrayList();
  public final SimpleArrayMap delayedStarts = new SimpleArrayMap();
  public float durationScale = 1.0f;
  public boolean dirty;
  public DeleteConfirmListener scaleListener;
  public DeleteConfirmListener frameScheduler;
  public TaskRunnable frameCallback;
}
