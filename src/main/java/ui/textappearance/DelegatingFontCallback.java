/*
 * Wraps a TextAppearanceFontCallback so that a retrieved font is first applied to the given paint
 * through TextAppearance.applyPaintStyle and only then passed on. Failures are forwarded
 * unchanged.
 */
package ui.textappearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class DelegatingFontCallback extends TextAppearanceFontCallback {
   public final TextAppearance appearance;
   public final Context context;
   public final TextPaint paint;
   public final TextAppearanceFontCallback callback;

   public DelegatingFontCallback(TextAppearance appearance, Context context, TextPaint paint, TextAppearanceFontCallback callback) {
      this.appearance = appearance;
      this.context = context;
      this.paint = paint;
      this.callback = callback;
   }

   @Override
   public final void onFontRetrievalFailed(int reason) {
      this.callback.onFontRetrievalFailed(reason);
   }

   /**
    * Applying the font before forwarding means the outer callback already sees the paint updated
    * with the new font.
    */
   @Override
   public final void onFontRetrieved(Typeface font, boolean synchronous) {
      Context context = this.context;
      TextPaint paint = this.paint;
      this.appearance.applyPaintStyle(context, paint, font);
      this.callback.onFontRetrieved(font, synchronous);
   }
}
