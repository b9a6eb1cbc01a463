package ui.textappearance;

import android.graphics.Typeface;
import android.view.View;

/**
 * Text drawn in a view whose typeface arrives late (ui/textappearance FontRequestCallback):
 * updateTypeface keeps a new typeface and says whether it changed; refresh redraws the view.
 */
public final class TypefaceTarget
{

    public final View view;
    public Typeface typeface;

    public TypefaceTarget(View view)
    {
        this.view = view;
    }

    public final boolean updateTypeface(Typeface typeface)
    {
        // Compared by reference: an equal but distinct Typeface object still counts as a change.
        if (this.typeface == typeface)
            return false;
        this.typeface = typeface;
        return true;
    }

    public final void refresh(boolean force)
    {
        // force also re-measures, for when new glyph sizes change the view's size.
        if (force)
            view.requestLayout();
        view.invalidate();
    }
}
