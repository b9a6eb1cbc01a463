package androidx.emoji2.text;

import com.google.android.gms.internal.auth.p_2;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * emoji2's background loader callback: passes a failure on and shuts the load executor down.
 */
public class k_2 extends p_2 {
  public final p_2 callback;
  public final ThreadPoolExecutor executor;

  public k_2(p_2 callback, ThreadPoolExecutor executor) {
    this.callback = callback;
    this.executor = executor;
  }

  @Override
  public void I(Throwable error) {
    try {
      callback.I(error);
    } finally {
      executor.shutdown();
    }
  }
}
