package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

/**
 * emoji2's EmojiSpan: the span that draws one emoji (DataSource.deleteEmojiSpan).
 */
public abstract class w_2 extends ReplacementSpan {
}
