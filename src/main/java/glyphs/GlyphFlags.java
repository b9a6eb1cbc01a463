package glyphs;

/**
 * Flags of the glyph check.
 */
public final class GlyphFlags {
  /**
   * No flag bits set.
   */
  public static final int DEFAULT = 0;
}
