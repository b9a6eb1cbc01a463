package app.dispatch;

import androidx.work.Logger;

/**
 * WorkManager's logger.
 */
public final class WorkLogger {
  public static Logger get() {
    return Logger.get();
  }
}
