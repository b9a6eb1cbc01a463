package androidx.emoji2.text;

import support.FlatTable;

/**
 * emoji2's TypefaceEmojiRasterizer: c caches the glyph check, b() gives its metadata table.
 */
public class v_2 {
  public int c;
  public final FlatTable table = new FlatTable();

  public FlatTable b() {
    return table;
  }
}
