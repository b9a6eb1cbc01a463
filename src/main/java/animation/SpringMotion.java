package animation;

import java.util.ArrayList;

/**
 * A value moved by a spring, one frame at a time, by the FrameHandler of its thread.
 */
public abstract class SpringMotion {
    private static final ThreadLocal<FrameHandler> HANDLERS = new ThreadLocal<>();

    public float value;
    public float velocity;
    public long lastFrameTime;
    public float pendingFinalPosition = Float.MAX_VALUE;
    public boolean endRequested;
    public boolean running;
    public final Spring spring = new Spring();
    public final ArrayList endListeners = new ArrayList();

    /**
     * Shows value on whatever this motion animates.
     */
    public abstract void applyValue(float value);

    public static FrameHandler handler() {
        FrameHandler handler = HANDLERS.get();
        if (handler == null) {
            handler = new FrameHandler();
            HANDLERS.set(handler);
        }
        return handler;
    }
}
