package util;

import android.util.Log;

/**
 * datatransport's debug log.
 */
public final class ConfirmDialog {
  public static void logDebug(String tag, String format, Object arg) {
    String fullTag = "TRuntime.".concat(tag);
    if (Log.isLoggable(fullTag, Log.DEBUG)) {
      Log.d(fullTag, String.format(format, arg));
    }
  }
}
