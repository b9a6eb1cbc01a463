/*
 * Builds and maintains a MaterialButton's background as a RippleDrawable. Its content is an
 * InsetDrawable around a two-layer LayerDrawable: the foreground shape at index 0 and the filled
 * background shape at index 1. Its mask is a white shape. The public fields hold the styling
 * inputs. updateBackground reads all of them and replaces the button's background, while
 * updateShapeAppearance and updateStroke push new values into the existing layers through
 * getMaterialShapeDrawable. Those two methods do nothing until updateBackground has run, because
 * before then rippleDrawable is null.
 */
package app.button.helper;

import alarm.clock.calendar.reminder.pro.R;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import app.background.Dispatcher;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.button.MaterialButton;

import util.InsetsUtils;
import app.elevation.ElevationOverlayProvider;
import app.shape.MaterialShapeDrawable;
import app.shape.MaterialShapeState;
import app.shape.ShapeAppearanceModel;
import app.shape.ShapeAppearanceOverlay;
import app.shape.ShapeDrawable;

public final class MaterialButtonHelper {
    public final MaterialButton button;

    public ShapeAppearanceModel shapeAppearanceModel;

    /**
     * Insets in pixels passed to the InsetDrawable around the shape layers; updatePadding also
     * subtracts the old insetTop and insetBottom when it changes them.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public ShapeAppearanceOverlay shapeAppearanceOverlay;
    public ElevationOverlayProvider elevationOverlayProvider;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public int strokeWidth;
    public int cornerRadius;
    public int elevation;
    /**
     * Set only by updateBackground; while it is null, getMaterialShapeDrawable returns null and
     * the other update methods skip their layers.
     */
    public RippleDrawable rippleDrawable;
    public MaterialShapeDrawable maskDrawable;

    public boolean checkable;

    public boolean useSurfaceColor = false;
    /**
     * When true, updatePadding stores new insets but does not rebuild, so the drawn background
     * keeps the insets it was built with.
     */
    public boolean backgroundLocked = false;
    public boolean invalidated = false;


    /**
     * Copied into the background shape's dispatcher field when non-null; the foreground and mask
     * shapes never receive it.
     */
    public Dispatcher shadowCompatHelper;

    public boolean shadowEnabled = true;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }


    /**
     * Walks layer 0 of rippleDrawable (the InsetDrawable content) down to its LayerDrawable. It
     * returns index 0, the foreground shape, when forRippleDrawable is true, and index 1, the
     * background shape, otherwise. The casts assume rippleDrawable has the structure
     * updateBackground builds.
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
     * The old insets are saved before being overwritten so the padding can move by the difference.
     * With paddingTop 10, old insetTop 6 and new top 4, the new top padding is 10 + 4 - 6 = 8.
     * Start and end padding stay as they were.
     */
    public final void updatePadding(int top, int bottom) {
        int previousPaddingStart = button.getPaddingStart();
        int previousPaddingTop = button.getPaddingTop();
        int previousPaddingEnd = button.getPaddingEnd();
        int previousPaddingBottom = button.getPaddingBottom();
        final int oldInsetTop = this.insetTop;
        final int oldInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.backgroundLocked) {
            updateBackground();
        }
        button.setPaddingRelative(
                previousPaddingStart,
                (previousPaddingTop + top) - oldInsetTop,
                previousPaddingEnd,
                (previousPaddingBottom + bottom) - oldInsetBottom);
    }

    public final void updateBackground() {

        // Background shape, filled with backgroundTint; backgroundTintMode is applied only when
        // set, otherwise the drawable keeps its own mode.
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        if(shapeAppearanceOverlay!=null){
            backgroundDrawable.setShapeAppearanceOverlay(shapeAppearanceOverlay);
        }
        if (elevationOverlayProvider != null) {
            backgroundDrawable.setElevationOverlayProvider(elevationOverlayProvider);
        }
        if (shadowCompatHelper != null) {
            backgroundDrawable.dispatcher = shadowCompatHelper;
        }
        backgroundDrawable.initializeElevationOverlay(button.getContext());
        backgroundDrawable.setTintList(backgroundTint);
        if (backgroundTintMode != null) {
            backgroundDrawable.setTintMode(backgroundTintMode);
        }
        // Stroke width and colour are written straight into the drawable's state.
        backgroundDrawable.shapeState.strokeWidth = strokeWidth;
        backgroundDrawable.invalidateSelf();
        MaterialShapeState backgroundState = backgroundDrawable.shapeState;
        // Colours are compared by reference. onStateChange runs with the current state only when a
        // different ColorStateList object is stored.
        if (backgroundState.strokeColor != strokeColor) {
            backgroundState.strokeColor = strokeColor;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }


        // Foreground shape with a transparent fill, drawn beneath the background because
        // LayerDrawable draws index 0 first. Its stroke has the background's width, but its colour
        // is the theme's colorSurface when useSurfaceColor is true and transparent otherwise.
        MaterialShapeDrawable rippleDrawableForeground = new MaterialShapeDrawable(shapeAppearanceModel);
        if (shapeAppearanceOverlay != null) {
            rippleDrawableForeground.setShapeAppearanceOverlay(shapeAppearanceOverlay);
        }
        if (elevationOverlayProvider != null) {
            rippleDrawableForeground.setElevationOverlayProvider(elevationOverlayProvider);
        }
        rippleDrawableForeground.setTint(Color.TRANSPARENT);
        int rippleDrawableForegroundColor =
                useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;

        rippleDrawableForeground.shapeState.strokeWidth = strokeWidth;
        rippleDrawableForeground.invalidateSelf();
        ColorStateList foregroundStrokeColor = ColorStateList.valueOf(rippleDrawableForegroundColor);
        MaterialShapeState foregroundState = rippleDrawableForeground.shapeState;
        if (foregroundState.strokeColor != foregroundStrokeColor) {
            foregroundState.strokeColor = foregroundStrokeColor;
            rippleDrawableForeground.onStateChange(rippleDrawableForeground.getState());
        }

        // Mask with an opaque white tint; as the RippleDrawable mask it keeps the ripple inside
        // the shape's outline. The field is replaced on every rebuild.
        maskDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        if (shapeAppearanceOverlay != null) {
            maskDrawable.setShapeAppearanceOverlay(shapeAppearanceOverlay);
        }
        if (elevationOverlayProvider != null) {
            maskDrawable.setElevationOverlayProvider(elevationOverlayProvider);
        }
        maskDrawable.setTint(Color.WHITE);

        ColorStateList rippleColor = InsetsUtils.toRippleColor(this.rippleColor);

        // The layer order is relied on elsewhere. getMaterialShapeDrawable reads index 0 as the
        // foreground and index 1 as the background, and updateShapeAppearance finds the mask as
        // the RippleDrawable's layer after the content.
        rippleDrawable =
                new RippleDrawable(
                        rippleColor,
                        new InsetDrawable(
                                new LayerDrawable(
                                        new Drawable[] {rippleDrawableForeground, backgroundDrawable}),
                                insetLeft,
                                insetTop,
                                insetRight,
                                insetBottom),
                        maskDrawable);
        button.setBackground(rippleDrawable);
        // Elevation and the button's current drawable state are applied after setBackground, on
        // the background shape reached through the new rippleDrawable.
        MaterialShapeDrawable wrappedBackgroundDrawable = getMaterialShapeDrawable(false);
        if (wrappedBackgroundDrawable != null) {
            wrappedBackgroundDrawable.setElevation(elevation);
            wrappedBackgroundDrawable.setState(button.getDrawableState());
        }
    }



    /**
     * On the background and foreground shapes, an overlay replaces the plain model when one is
     * set. The mask always receives the model, and also the overlay when it is a
     * MaterialShapeDrawable and an overlay exists.
     */
    public final void updateShapeAppearance() {
        MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable(false);
        if (materialShapeDrawable != null) {
            if (shapeAppearanceOverlay != null) {
                materialShapeDrawable.setShapeAppearanceOverlay(shapeAppearanceOverlay);
            } else {
                materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (elevationOverlayProvider != null) {
                materialShapeDrawable.setElevationOverlayProvider(elevationOverlayProvider);
            }
        }

        MaterialShapeDrawable materialShapeDrawableForeground = getMaterialShapeDrawable(true);
        if (materialShapeDrawableForeground != null) {
            if (shapeAppearanceOverlay != null) {
                materialShapeDrawableForeground.setShapeAppearanceOverlay(shapeAppearanceOverlay);
            } else {
                materialShapeDrawableForeground.setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (elevationOverlayProvider != null) {
                materialShapeDrawableForeground.setElevationOverlayProvider(elevationOverlayProvider);
            }
        }

        ShapeDrawable maskShapeDrawable;
        // A RippleDrawable built from content and a mask has two layers, so index 1 is the mask;
        // index 2 is read only when a third layer is present.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            maskShapeDrawable =
                    rippleDrawable.getNumberOfLayers() > 2
                            ? (ShapeDrawable) rippleDrawable.getDrawable(2)
                            : (ShapeDrawable) rippleDrawable.getDrawable(1);
        } else {
            maskShapeDrawable = null;
        }
        if (maskShapeDrawable != null) {
            maskShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);

            if (maskShapeDrawable instanceof MaterialShapeDrawable) {
                MaterialShapeDrawable materialMaskShapeDrawable =
                        (MaterialShapeDrawable) maskShapeDrawable;
                if (shapeAppearanceOverlay != null) {
                    materialMaskShapeDrawable.setShapeAppearanceOverlay(shapeAppearanceOverlay);
                }
                if (elevationOverlayProvider != null) {
                    materialMaskShapeDrawable.setElevationOverlayProvider(elevationOverlayProvider);
                }
            }
        }
    }

    /**
     * The foreground is updated only inside the background check, so without a background shape
     * neither stroke changes. The foreground stroke colour is looked up again on each call, so a
     * change to useSurfaceColor or the theme is picked up here.
     */
    public final void updateStroke() {
        MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable(false);
        MaterialShapeDrawable materialShapeDrawableForeground = getMaterialShapeDrawable(true);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.shapeState.strokeWidth = strokeWidth;
            materialShapeDrawable.invalidateSelf();
            MaterialShapeState backgroundState = materialShapeDrawable.shapeState;
            if (backgroundState.strokeColor != strokeColor) {
                backgroundState.strokeColor = strokeColor;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }
            if (materialShapeDrawableForeground != null) {
                int rippleDrawableForegroundColor =
                        useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
                materialShapeDrawableForeground.shapeState.strokeWidth = strokeWidth;
                materialShapeDrawableForeground.invalidateSelf();
                ColorStateList foregroundStrokeColor = ColorStateList.valueOf(rippleDrawableForegroundColor);
                MaterialShapeState foregroundState = materialShapeDrawableForeground.shapeState;
                if (foregroundState.strokeColor != foregroundStrokeColor) {
                    foregroundState.strokeColor = foregroundStrokeColor;
                    materialShapeDrawableForeground.onStateChange(materialShapeDrawableForeground.getState());
                }
            }
        }
    }

}
