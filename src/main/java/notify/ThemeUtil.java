package notify;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Reads a drawable from a theme attribute of the given context.
 */
final class ThemeUtil {

    static Drawable getDrawable(Context context, int attr) {
        // The attribute array has one entry, so the drawable sits at index 0.
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        // This is null when the theme leaves the attribute unset.
        Drawable drawable = array.getDrawable(0);
        array.recycle();
        return drawable;
    }
}
