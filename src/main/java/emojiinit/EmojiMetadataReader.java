package emojiinit;

import java.nio.ByteBuffer;

/**
 * emoji2's metadata reader: the emoji metadata held in a font file.
 */
public final class EmojiMetadataReader {
  private static final int META_TAG = 0x6D657461; // "meta"
  private static final int EMOJI_TAG = 0x456D6A69; // "Emji"

  /**
   * The "Emji" data of the font's "meta" table, as a buffer of its own.
   */
  public static ByteBuffer loadMetadata(ByteBuffer font) {
    // The duplicate shares content but has its own position and limit, so the caller's buffer is
    // left unchanged.
    ByteBuffer buffer = font.duplicate();
    int tableCount = buffer.getShort(4) & 0xFFFF;
    for (int i = 0; i < tableCount; i++) {
      // Table records follow the 12-byte sfnt header, 16 bytes each, offset at +8: record 2 starts
      // at 44.
      int record = 12 + i * 16;
      if (buffer.getInt(record) == META_TAG) {
        int meta = buffer.getInt(record + 8);
        int mapCount = buffer.getInt(meta + 12);
        for (int j = 0; j < mapCount; j++) {
          int map = meta + 16 + j * 12;
          if (buffer.getInt(map) == EMOJI_TAG) {
            // Data map offsets count from the start of the meta table.
            buffer.position(meta + buffer.getInt(map + 4));
            buffer.limit(buffer.position() + buffer.getInt(map + 8));
            return buffer.slice();
          }
        }
      }
    }
    throw new IllegalArgumentException("Cannot read metadata.");
  }
}
