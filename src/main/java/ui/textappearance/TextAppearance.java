/*
 * Reads text styling from a style resource and applies it to a TextPaint: size, colors, style
 * bits, font, shadow, letter spacing and font variation settings. The font is found in stages.
 * tryLoadFont checks for an already settled font, the AndroidX font cache, or a system font named
 * in the font XML. resolveTypeface builds a fallback from the family name or family type, and
 * fetchFontAsync loads the font resource through ResourcesCompat and reports back through
 * FontCallbackAdapter. applyToPaintAsync uses these in order: it paints with the fallback at once
 * and re-applies when the real font arrives, with typeface, fontResolved and fontQueried carrying
 * the state between calls.
 */
package ui.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.Xml;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.res.ResourcesCompat.FontCallback;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TypefaceUtils;

import org.xmlpull.v1.XmlPullParser;

public final class TextAppearance {
   /**
    * Unlike the other style values, this one is not final, so it can be changed after
    * construction.
    */
   public float textSize;
   public final String fontFamilyName;
   public final String fontVariationSettings;
   public final int textStyle;
   public final int fontFamilyType;
   public final int fontResourceId;
   public final float shadowDx;
   public final float shadowDy;
   public final float shadowRadius;
   public final float letterSpacing;
   public final boolean hasLetterSpacing;
   public final ColorStateList textColor;
   public final ColorStateList shadowColor;
   /**
    * The current best typeface: a fallback from resolveTypeface until the real font is found.
    */
   public Typeface typeface;
   /**
    * Set once the font question is settled, whether by success or failure. While it is true,
    * tryLoadFont returns at once and fetchFontAsync reports the typeface synchronously.
    */
   public boolean fontResolved = false;
   /**
    * Guards the font XML parse in tryLoadFont so it runs at most once per instance.
    */
   public boolean fontQueried = false;

   public TextAppearance(Context context, int styleRes) {
      TypedArray attrs = context.obtainStyledAttributes(styleRes, R.styleable.TextAppearance);
      this.textSize = attrs.getDimension(0, 0.0F);
      this.textColor = MaterialResources.getColorStateList(context, attrs, 3);
      MaterialResources.getColorStateList(context, attrs, 4);
      MaterialResources.getColorStateList(context, attrs, 5);
      this.textStyle = attrs.getInt(2, 0);
      int fontIndex;
      this.fontFamilyType = attrs.getInt(1, 1);
      // The font attribute comes from index 12 when present, otherwise from index 10. The resource
      // id and the family name string are both read from that same index, so a plain family name
      // gives a resource id of 0.
      if(attrs.hasValue(12)) {
         fontIndex = 12;
      } else {
         fontIndex = 10;
      }

      this.fontResourceId = attrs.getResourceId(fontIndex, 0);
      this.fontFamilyName = attrs.getString(fontIndex);
      attrs.getBoolean(14, false);
      this.shadowColor = MaterialResources.getColorStateList(context, attrs, 6);
      this.shadowDx = attrs.getFloat(7, 0.0F);
      this.shadowDy = attrs.getFloat(8, 0.0F);
      this.shadowRadius = attrs.getFloat(9, 0.0F);
      attrs.recycle();
      attrs = context.obtainStyledAttributes(styleRes, R.styleable.MaterialTextAppearance);
      this.hasLetterSpacing = attrs.hasValue(0);
      this.letterSpacing = attrs.getFloat(0, 0.0F);
      // Font variation settings follow the same pattern: index 3 when set, otherwise index 1.
      int variationIndex = 3;
      if(!attrs.hasValue(3)) {
         variationIndex = 1;
      }

      this.fontVariationSettings = attrs.getString(variationIndex);
      attrs.recycle();
   }

   /**
    * Builds a fallback only when no typeface exists yet. It tries the family name first, then
    * fontFamilyType, and restyles the result with textStyle. For example, type 2 with no name
    * gives SERIF in textStyle.
    */
   public final void resolveTypeface() {
      if(this.typeface == null) {
         String familyName = this.fontFamilyName;
         if(familyName != null) {
            this.typeface = Typeface.create(familyName, this.textStyle);
         }
      }

      if(this.typeface == null) {
         int familyType = this.fontFamilyType;
         if(familyType != 1) {
            if(familyType != 2) {
               if(familyType != 3) {
                  this.typeface = Typeface.DEFAULT;
               } else {
                  this.typeface = Typeface.MONOSPACE;
               }
            } else {
               this.typeface = Typeface.SERIF;
            }
         } else {
            this.typeface = Typeface.SANS_SERIF;
         }

         this.typeface = Typeface.create(this.typeface, this.textStyle);
      }
   }

   /**
    * When no font is ready yet, a fallback is built first, so the synchronous callback below has a
    * typeface to pass.
    */
   public final void fetchFontAsync(Context context, TextAppearanceFontCallback callback) {
      if(!this.tryLoadFont(context)) {
         this.resolveTypeface();
      }

      // Without a font resource there is nothing to load, so the fallback is treated as final.
      if(this.fontResourceId == 0) {
         this.fontResolved = true;
      }

      if(this.fontResolved) {
         callback.onFontRetrieved(this.typeface, true);
      } else {
         try {
            FontCallback fontCallback = new FontCallbackAdapter(this, callback);
            // A restricted context is treated as unable to load the font. The failure is sent
            // asynchronously through the adapter with code -4.
            if(context.isRestricted()) {
               fontCallback.callbackFailAsync(-4, null);
            } else {
               ResourcesCompat.getFont(context, this.fontResourceId, fontCallback, null);
            }
         } catch (Resources.NotFoundException e) {
            // Both failure branches set fontResolved, so later calls keep the fallback and do not
            // retry the load.
            this.fontResolved = true;
            callback.onFontRetrievalFailed(1);
         } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontResolved = true;
            callback.onFontRetrievalFailed(-3);
         }
      }

   }

   /**
    * Returns true only when a final typeface is in place: already resolved, found in the AndroidX
    * font cache, or matched as a system font by the name in the font XML. Returns false when there
    * is no font resource or none of these succeed.
    */
   public final boolean tryLoadFont(Context context) {
      if(this.fontResolved) {
         return true;
      } else if(this.fontResourceId != 0) {
         Typeface loaded;
         if(context.isRestricted()) {
            loaded = null;
         } else {
            loaded = ResourcesCompat.getCachedFont(context, this.fontResourceId);
         }

         if(loaded != null) {
            this.typeface = loaded;
            this.fontResolved = true;
            return true;
         } else {
            if(!this.fontQueried) {
               this.fontQueried = true;
               Resources resources = context.getResources();
               int resId = this.fontResourceId;
               // Falls back to the family name declared in the font XML resource.
               String familyName;
               if(resId == 0 || !resources.getResourceTypeName(resId).equals("font")) {
                  familyName = null;
               } else {
                  parse: {
                     try {
                        XmlPullParser parser = resources.getXml(resId);

                        // Skips ahead to the first font-family start tag (event 2). Reaching end
                        // of document (event 1) first means there is no name.
                        while(true) {
                           if(parser.getEventType() == 1) {
                              familyName = null;
                              break parse;
                           }

                           if(parser.getEventType() == 2 && parser.getName().equals("font-family")) {
                              break;
                           }

                           parser.next();
                        }

                        TypedArray familyAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.FontFamily);
                        familyName = familyAttrs.getString(6);
                        familyAttrs.recycle();
                     } catch (Throwable e) {
                        // Any parse or resource error is treated as having no family name.
                        familyName = null;
                     }
                  }
               }

               if(familyName != null) {
                  // A result of Typeface.DEFAULT is taken to mean the system has no font by that
                  // name, so no match is recorded.
                  Typeface systemFont = Typeface.create(familyName, 0);
                  if(systemFont != Typeface.DEFAULT) {
                     loaded = Typeface.create(systemFont, this.textStyle);
                  } else {
                     loaded = null;
                  }
               } else {
                  loaded = null;
               }

               if(loaded != null) {
                  this.typeface = loaded;
                  this.fontResolved = true;
                  return true;
               }
            }

            // Reached after a failed lookup. On later calls the parse is skipped because
            // fontQueried is already set.
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Applies font and size first. Then it sets text color and shadow for the paint's current
    * drawableState, each falling back to its list's default color. With no textColor a fixed
    * default is used, and with no shadowColor the shadow color is 0.
    */
   public final void applyToPaint(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
      this.applyToPaintAsync(context, paint, callback);
      int color = -16777216;
      ColorStateList colors = this.textColor;
      if(colors != null) {
         color = colors.getColorForState(paint.drawableState, colors.getDefaultColor());
      }

      paint.setColor(color);
      float radius = this.shadowRadius;
      float dx = this.shadowDx;
      float dy = this.shadowDy;
      colors = this.shadowColor;
      if(colors != null) {
         color = colors.getColorForState(paint.drawableState, colors.getDefaultColor());
      } else {
         color = 0;
      }

      paint.setShadowLayer(radius, dx, dy, color);
   }

   public final void applyToPaintAsync(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
      // Fast path: a resolved typeface is applied directly and no load is started.
      if(this.tryLoadFont(context) && this.fontResolved) {
         if(this.typeface != null) {
            this.applyPaintStyle(context, paint, this.typeface);
            return;
         }
      }

      // Otherwise the fallback is drawn now. fetchFontAsync later re-applies the real font to the
      // same paint through DelegatingFontCallback when it arrives.
      this.resolveTypeface();
      this.applyPaintStyle(context, paint, this.typeface);
      this.fetchFontAsync(context, new DelegatingFontCallback(this, context, paint, callback));
   }

   public final void applyPaintStyle(Context context, TextPaint paint, Typeface typeface) {
      // TypefaceUtils may return a weight-adjusted copy for the configuration. When it returns
      // null, the given typeface is used as is.
      Configuration configuration = context.getResources().getConfiguration();
      Typeface adjusted = TypefaceUtils.maybeCopyWithFontWeightAdjustment(configuration, typeface);
      if(adjusted != null) {
         typeface = adjusted;
      }

      paint.setTypeface(typeface);
      // Style bits the typeface lacks are synthesized: bit 1 turns on fake bold, and bit 2 applies
      // a -0.25 skew. For example, textStyle 3 with a bold-only typeface (style 1) leaves 2, so
      // only the skew is applied.
      int fakeStyle = this.textStyle & ~typeface.getStyle();
      boolean fakeBold;
      if((fakeStyle & 1) != 0) {
         fakeBold = true;
      } else {
         fakeBold = false;
      }

      paint.setFakeBoldText(fakeBold);
      float skew;
      if((fakeStyle & 2) != 0) {
         skew = -0.25F;
      } else {
         skew = 0.0F;
      }

      paint.setTextSkewX(skew);
      paint.setTextSize(this.textSize);
      paint.setFontVariationSettings(this.fontVariationSettings);
      // Letter spacing is set only when the style defines it; otherwise the paint keeps its
      // current value.
      if(this.hasLetterSpacing) {
         paint.setLetterSpacing(this.letterSpacing);
      }

   }
}
