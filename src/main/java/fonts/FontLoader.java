/*
 * Loads a font resource by passing the context, resource id, TypedValue, style and callback to
 * ResourcesCompat.getFont, and returns the Typeface that call gives.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.content.res.ResourcesCompat.FontCallback;

/**
 * Loads a font resource through ResourcesCompat.
 */
public final class FontLoader {
  /**
   * Each thread sees its own slot, which starts out null.
   */
  public static final ThreadLocal TYPED_VALUE = new ThreadLocal();

  public static Typeface loadFont(Context ctx, int resourceId, TypedValue value, int style,
      FontCallback callback, boolean fromLayout, boolean cachedOnly) {
    return ResourcesCompat.getFont(ctx, resourceId, value, style, callback);
  }
}
