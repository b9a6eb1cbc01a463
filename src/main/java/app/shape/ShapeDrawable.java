package app.shape;

/** A drawable whose shape can be set (the ripple mask of MaterialButtonHelper). */
public interface ShapeDrawable
{

    void setShapeAppearanceModel(ShapeAppearanceModel model);
}
