package util;

import android.util.Log;

import java.util.Collections;
import java.util.List;

/**
 * datatransport's debug log, and kotlin's listOf for one element.
 */
public final class ConfirmDialog {
  public static void logDebug(String tag, String format, Object arg) {
    String fullTag = "TRuntime.".concat(tag);
    if (Log.isLoggable(fullTag, Log.DEBUG)) {
      Log.d(fullTag, String.format(format, arg));
    }
  }

  public static List listOf(Object element) {
    return Collections.singletonList(element);
  }
}
