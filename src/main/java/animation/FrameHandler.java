package animation;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

import app.dispatch.TaskRunnable;
import listeners.DeleteConfirmListener;

/**
 * The running animations of one thread, stepped on each frame by frameCallback. Finished entries
 * are set to null and the list marked dirty, then compacted after the frame.
 */
public final class FrameHandler {
    public final DeleteConfirmListener owner = new DeleteConfirmListener(0);
    public final ArrayList animations = new ArrayList();
    public final SimpleArrayMap delayedStarts = new SimpleArrayMap();
    public boolean dirty;
    public float durationScale = 1.0f;
    public final DeleteConfirmListener scaleListener = new DeleteConfirmListener(0);
    public final DeleteConfirmListener frameScheduler = new DeleteConfirmListener(0);
    public final TaskRunnable frameCallback = new TaskRunnable(12, this);

    public FrameHandler() {
        owner.value = this;
    }
}
