package clock;

import android.os.SystemClock;

/**
 * A clock: kind 8 is the wall clock, other kinds the uptime clock.
 */
public final class ValueFactory {
  public final int kind;

  public ValueFactory(int kind) {
    this.kind = kind;
  }

  public long getTime() {
    // Wall time can jump when the clock is set, but elapsedRealtime never goes backward.
    return kind == 8 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
  }
}
