package graphics;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;

import fonts.FontResult;

/**
 * Makes a typeface from fetched fonts (core's TypefaceCompat).
 */
public final class TypefaceFactory {
  public static Typeface create(Context context, FontResult[] fonts, int style) {
    // With a null cancellation signal the call cannot be cancelled once started.
    return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
  }
}
