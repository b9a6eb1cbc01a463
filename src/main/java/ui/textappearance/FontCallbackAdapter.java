/*
 * Connects the AndroidX font loader to the Material font callback used by
 * TextAppearance.fetchFontAsync, and stores the loaded font on the appearance.
 */
package ui.textappearance;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Marks the appearance resolved before forwarding to the TextAppearanceFontCallback, so later calls on that
 * appearance skip loading.
 */
public final class FontCallbackAdapter extends FontCallback {
   public final TextAppearance textAppearance;
   public final TextAppearanceFontCallback callback;

   public FontCallbackAdapter(TextAppearance textAppearance, TextAppearanceFontCallback callback) {
      this.textAppearance = textAppearance;
      this.callback = callback;
   }

   @Override
   public final void onFontRetrievalFailed(int reason) {
      // A failure also sets fontResolved, so the appearance keeps its fallback typeface and does
      // not request the font again.
      this.textAppearance.fontResolved = true;
      this.callback.onFontRetrievalFailed(reason);
   }

   @Override
   public final void onFontRetrieved(Typeface font) {
      TextAppearance appearance = this.textAppearance;
      // The font is re-created in the appearance's textStyle before it is stored. It is reported
      // as not synchronous because it arrives through the loader callback.
      Typeface styled = Typeface.create(font, appearance.textStyle);
      appearance.typeface = styled;
      appearance.fontResolved = true;
      this.callback.onFontRetrieved(styled, false);
   }
}
