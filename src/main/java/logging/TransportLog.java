/*
 * Writes error and debug messages to the platform log under the tag prefixed with "TRuntime.", and
 * only when that full tag is loggable at the level.
 */
package logging;

import android.util.Log;

/**
 * datatransport's log helper: tags get the "TRuntime." prefix.
 */
public final class TransportLog {
  public static void error(String tag, String message, Throwable error) {
    String fullTag = "TRuntime.".concat(tag);
    if (Log.isLoggable(fullTag, Log.ERROR)) {
      Log.e(fullTag, message, error);
    }
  }

  public static void debug(String tag, String format, Object arg) {
    String fullTag = "TRuntime.".concat(tag);
    if (Log.isLoggable(fullTag, Log.DEBUG)) {
      // The format runs only after the check passes.
      Log.d(fullTag, String.format(format, arg));
    }
  }
}
