package compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * appcompat's shared drawable manager; its loader resolves a drawable resource id.
 */
public final class DrawableManager {
  private static DrawableManager instance;
  public final Loader loader = new Loader();

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized DrawableManager get() {
    if (instance == null) {
      instance = new DrawableManager();
    }
    return instance;
  }

  public static final class Loader {
    /**
     * With failIfNotKnown, an id that names no drawable gives null instead of an exception.
     */
    public Drawable loadDrawable(Context ctx, int resourceId, boolean failIfNotKnown) {
      try {
        return AppCompatResources.getDrawable(ctx, resourceId);
      } catch (Resources.NotFoundException e) {
        if (failIfNotKnown) {
          return null;
        }
        // Without failIfNotKnown, the NotFoundException reaches the caller unchanged.
        throw e;
      }
    }
  }
}
