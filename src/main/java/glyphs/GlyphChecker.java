package glyphs;

import android.text.TextPaint;

import androidx.core.graphics.PaintCompat;

/**
 * Whether the paint's font can draw the text as one glyph.
 */
public final class GlyphChecker {
  /**
   * True only if text, possibly several code points, is drawn as a single glyph.
   */
  public static boolean hasGlyph(TextPaint paint, String text) {
    return PaintCompat.hasGlyph(paint, text);
  }
}
