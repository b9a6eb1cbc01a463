package androidx.emoji2.text;

/**
 * emoji2's EmojiProcessCallback: a is told of each emoji found and returns whether to go on.
 */
public interface n_2 {
  boolean a(CharSequence sequence, int start, int end, v_2 metadata);

  Object getResult();
}
