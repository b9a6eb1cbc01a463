package platform;

import android.os.Build;

/**
 * The API level of the device, or null where none can be read.
 */
public final class SdkVersion {
    /**
     * A level of zero or below is treated as unknown and becomes null.
     */
    public static final Integer apiLevel = Build.VERSION.SDK_INT > 0 ? Build.VERSION.SDK_INT : null;
}
