/*
 * Holds one process-wide RandomProvider, chosen once at class initialization. It is a per-thread
 * ThreadRandom when the known API level is below UPSIDE_DOWN_CAKE, and FallbackRandom otherwise,
 * including when the level is null.
 */
package util.random;

import android.os.Build;

import fallback.FallbackRandom;
import platform.SdkVersion;

public abstract class RandomHolder {
    public static final RandomProvider random;

    static {
        random = SdkVersion.apiLevel != null && SdkVersion.apiLevel < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ?
                new ThreadRandom() :
                new FallbackRandom();
    }

    public RandomHolder() {
    }

    public RandomHolder(int unused) {
    }
}
