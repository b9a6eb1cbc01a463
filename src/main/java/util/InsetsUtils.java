package util;

import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteException;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.ripple.RippleUtils;

/**
 * Adds the system bar insets to a view's own padding, for edge-to-edge screens; also the argument
 * check, ripple colour and SQLite error helpers that the library copies call on this name.
 */
public final class InsetsUtils {

    public static void applyTopInsets(View view) {
        applyInsets(view, false, true, false);
    }

    public static void applyBottomInsets(View view) {
        applyInsets(view, false, false, true);
    }

    /** The toolbar takes the status bar height. */
    public static void applyToolbarInsets(View toolbar) {
        applyInsets(toolbar, false, true, false);
    }

    /** The root takes the sides and the navigation bar. */
    public static void applyRootInsets(View root) {
        applyInsets(root, true, false, true);
    }

    private static void applyInsets(View view, boolean sides, boolean top, boolean bottom) {
        // Padding is read once, before any pass. Each pass then adds insets to the original
        // padding instead of stacking them.
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int topPadding = view.getPaddingTop();
        int bottomPadding = view.getPaddingBottom();
        // This replaces any earlier insets listener on the view; a second call keeps only its own.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // For example, top padding 16 with a 24 px status bar gives 40 on every pass, never
            // 64.
            v.setPadding(left + (sides ? bars.left : 0), topPadding + (top ? bars.top : 0),
                    right + (sides ? bars.right : 0), bottomPadding + (bottom ? bars.bottom : 0));
            // Returned unconsumed, so children are still dispatched the same insets.
            return windowInsets;
        });
    }

    /**
     * The ripple colour a button's ripple drawable takes for the given colour.
     */
    public static ColorStateList toRippleColor(ColorStateList rippleColor) {
        return RippleUtils.sanitizeRippleDrawableColor(rippleColor);
    }

    /**
     * Throws IllegalArgumentException when the expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Throws the SQLite error of the given result code (21: misuse) with its message.
     */
    public static void raise(String message, int code) {
        // The code goes only into the message text. For example, code 21 gives "Error code: 21,
        // message: ...".
        throw new SQLiteException("Error code: " + code + ", message: " + message);
    }
}
