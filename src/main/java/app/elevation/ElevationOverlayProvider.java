package app.elevation;

import android.content.Context;

/** Elevation overlay of a MaterialShapeDrawable, taken from the theme of a context. */
public class ElevationOverlayProvider
{

    public final Context context;

    public ElevationOverlayProvider(Context context)
    {
        this.context = context;
    }
}
