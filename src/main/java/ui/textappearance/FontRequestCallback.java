/*
 * On failure, the typeface passed at construction goes to the target instead, so a failed load
 * still leaves the target with a usable face.
 */
package ui.textappearance;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

import fenrerix.BackupManualHelper;

/**
 * Forwards font results to the TypefaceTarget held in holder.payload. Once cancelled is set,
 * both success and failure are ignored.
 */
public final class FontRequestCallback extends TextAppearanceFontCallback {
   public final Typeface typeface;
   public final BackupManualHelper holder;
   /**
    * Starts false and is never set inside this class.
    */
   public boolean cancelled;

   public FontRequestCallback(BackupManualHelper holder, Typeface typeface) {
      this.typeface = typeface;
      this.holder = holder;
   }

   @Override
   public final void onFontRetrievalFailed(int reason) {
      if(!this.cancelled) {
         TypefaceTarget target = (TypefaceTarget)this.holder.payload;
         // The target is refreshed only when updateTypeface reports a change.
         if(target.updateTypeface(this.typeface)) {
            target.refresh(false);
         }
      }

   }

   @Override
   public final void onFontRetrieved(Typeface font, boolean synchronous) {
      if(!this.cancelled) {
         TypefaceTarget target = (TypefaceTarget)this.holder.payload;
         if(target.updateTypeface(font)) {
            target.refresh(false);
         }
      }

   }
}
