package ui.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import kotlin.Result.Failure;

/**
 * Builds the dispatcher for the {@link Looper#getMainLooper() main} looper, keeping a failure
 * instead of throwing it.
 */
public abstract class MainHandlers {

  public static final LooperDispatcher main;

  static {
    // Any failure building the main-looper dispatcher is kept as a Failure, so class loading never
    // throws.
    Object result;
    try {
      result =
          new LooperDispatcher(
              createAsyncHandler(Looper.getMainLooper()),
              false);
    } catch (Throwable t) {
      result = new Failure(t);
    }
    // A Failure result leaves main null.
    main = (LooperDispatcher) (result instanceof Failure ? null : result);
  }

  // Calls Handler.createAsync reflectively; any failure is rethrown unchecked
  public static final Handler createAsyncHandler(Looper looper) {
    try {
      Class[] parameterTypes = {Looper.class};
      // Reflective lookup; a missing createAsync or a denied call surfaces from the catch below.
      Object handler = Handler.class.getDeclaredMethod("createAsync", parameterTypes).invoke(null, looper);
      return (Handler) handler;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The unchecked cast lets checked exceptions escape without wrapping; the return type only
    // satisfies throw sites.
    throw (T) thrown;
  }

  private static volatile Choreographer choreographer;
}
