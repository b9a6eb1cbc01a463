package app.shape;

/** Shape laid over a MaterialShapeDrawable's model; MaterialButtonHelper only hands it on. */
public class ShapeAppearanceOverlay
{
}
