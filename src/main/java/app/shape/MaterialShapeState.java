package app.shape;

import android.content.res.ColorStateList;

/** Stroke of a MaterialShapeDrawable. */
public class MaterialShapeState
{

    public float strokeWidth;
    public ColorStateList strokeColor;
}
