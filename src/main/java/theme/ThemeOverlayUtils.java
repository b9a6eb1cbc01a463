package theme;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/** Utility class to apply overlay theme attributes to a context. */
public abstract class ThemeOverlayUtils {

    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};

    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * Wraps the context with the overlay theme given in the view's attributes, if there is one.
     */
    public static Context createThemedContext(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        return applyOverlay(context, set, defStyleAttr, defStyleRes, new int[0]);
    }

    /**
     * Returns the context unchanged when the view sets no overlay or the context already carries
     * it; otherwise returns a wrapper with the overlay, any native overlays and the view's theme
     * applied in that order.
     */
    public static Context applyOverlay(Context context, AttributeSet set, int defStyleAttr, int defStyleRes, int[] attrsWithNativeOverlay) {
        final int[] overlayThemeResource = new int[1];

        {
            final int defaultStyleResId = 0;

            final TypedArray a = context.obtainStyledAttributes(set, OVERLAY_ATTRS, defStyleAttr, defStyleRes);

            overlayThemeResource[0] = a.getResourceId(0, defaultStyleResId);

            a.recycle();
        }

        // Comparing theme ids stops nested views from wrapping the same overlay again and again.
        boolean overlayAlreadyApplied = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResource[0];

        // If no overlayThemeResource is defined in the attributes of the view, then there is no overlay to be applied, and we can
        // return, or if there already is this theme in the context, then there should be no need to wrap the context.
        if (overlayThemeResource[0] == 0 || overlayAlreadyApplied) {
            return context;
        }

        // Later applyStyle calls with force=true go onto this wrapper's theme, so the later a
        // style is applied, the more it wins.
        ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, overlayThemeResource[0]);
        boolean hasNativeOverlay = attrsWithNativeOverlay.length > 0;

        // If there is at least one native overlay resource, look up its id in the attribute list relative to the original context.
        int[] nativeOverlayResourceIds = new int[attrsWithNativeOverlay.length];
        // An empty attribute array skips the lookup; the ids array is then empty and the loop
        // below does nothing.
        if (hasNativeOverlay) {
            final int defaultStyleResId = 0;

            final TypedArray a = context.obtainStyledAttributes(set, attrsWithNativeOverlay, defStyleAttr, defStyleRes);

            for (int i = 0; i < attrsWithNativeOverlay.length; i++) {
                nativeOverlayResourceIds[i] = a.getResourceId(i, defaultStyleResId);
            }
            a.recycle();
        }

        // Apply the native overlay resource ids
        int nativeOverlayCount = nativeOverlayResourceIds.length;
        for (int i = 0; i < nativeOverlayCount; i++) {
            int nativeOverlayResourceId = nativeOverlayResourceIds[i];
            // Zero means the attribute was not set, so nothing is applied for it.
            if (nativeOverlayResourceId != 0) {
                wrappedContext.getTheme().applyStyle(nativeOverlayResourceId, /*force=*/ true);
            }
        }

        final int[] themeResources = new int[2];

        {
            final int defaultAndroidStyleResId = 0;
            final int defaultStyleResId = 0;

            // Looked up without defStyleAttr or defStyleRes, so only the view's own attributes or
            // its theme supply these values.
            final TypedArray a = context.obtainStyledAttributes(set, THEME_ATTRS);

            themeResources[0] = a.getResourceId(0, defaultAndroidStyleResId);
            themeResources[1] = a.getResourceId(1, defaultStyleResId);

            a.recycle();
        }

        // Use the non-namespaced theme first and fall back to the app's theme attribute.
        int themeResource = themeResources[0];
        // Zero from the platform attribute means unset; only then is the app attribute used.
        if (themeResource == 0) {
            themeResource = themeResources[1];
        }
        if (themeResource != 0) {
            wrappedContext.getTheme().applyStyle(themeResource, /*force=*/ true);
        }

        return wrappedContext;
    }
}
