package androidx.emoji2.text;

import android.text.TextPaint;

/**
 * emoji2's DefaultGlyphChecker: a is its paint, b a per-thread builder.
 */
public class c {
  public static final ThreadLocal b = new ThreadLocal();
  public final TextPaint a = new TextPaint();
}
