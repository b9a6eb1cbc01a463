package app.shape;

/** Shape of a MaterialShapeDrawable; MaterialButtonHelper only hands it on. */
public class ShapeAppearanceModel
{
}
