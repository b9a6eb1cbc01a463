package app.button.helper;

import alarm.clock.calendar.reminder.pro.R;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Manages a MaterialButton's background as a RippleDrawable over an inset layer stack. Call
 * updateBackground() before the update methods, which change nothing until the ripple exists.
 */
public final class MaterialButtonHelper {
    public final MaterialButton button;

    public ShapeAppearanceModel shapeAppearanceModel;

    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public ElevationOverlayProvider elevationOverlayProvider;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public int strokeWidth;
    public int cornerRadius;
    public int elevation;
    public RippleDrawable rippleDrawable;
    public MaterialShapeDrawable maskDrawable;

    public boolean checkable;

    public boolean useSurfaceColor = false;
    public boolean backgroundLocked = false;
    public boolean invalidated = false;

    public boolean shadowEnabled = true;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }


    /**
     * Walks ripple layer 0 (InsetDrawable, then LayerDrawable {foreground, background}): true
     * gives index 0 (foreground), false gives index 1 (background). Returns null before
     * updateBackground() has run.
     */
    public final MaterialShapeDrawable getMaterialShapeDrawable(boolean forRippleDrawable) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return ((MaterialShapeDrawable)
                    ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable())
                            .getDrawable(!forRippleDrawable ? 1 : 0));
        }
        return null;
    }



    /**
     * Repeats the stroke logic of updateBackground() on the existing layers. The foreground is
     * only touched when the background layer is present.
     */
    public final void updateStroke() {
        MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable(false);
        MaterialShapeDrawable materialShapeDrawableForeground = getMaterialShapeDrawable(true);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setStrokeWidth(strokeWidth);
            materialShapeDrawable.setStrokeColor(strokeColor);
            if (materialShapeDrawableForeground != null) {
                int rippleDrawableForegroundColor =
                        useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
                materialShapeDrawableForeground.setStrokeWidth(strokeWidth);
                materialShapeDrawableForeground.setStrokeColor(ColorStateList.valueOf(rippleDrawableForegroundColor));
            }
        }
    }

}
