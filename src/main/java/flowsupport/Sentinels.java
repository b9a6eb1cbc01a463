package flowsupport;

/**
 * Marker values that no flow emits, so they can be told apart from any real value, null included.
 */
public final class Sentinels {
   /**
    * Compare with ==; a fresh Object equals only itself.
    */
   public static final Object NONE = new Object();
}
