package compat;

import androidx.core.content.res.ResourcesCompat;

/**
 * Told when an asynchronously loaded font is ready or failed.
 */
public abstract class FontCallback extends ResourcesCompat.FontCallback {
}
