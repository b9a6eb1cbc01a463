package androidx.emoji2.text;

/**
 * emoji2's EmojiCompat.Config: b is its metadata loader.
 */
public class f {
  public Object b;
}
