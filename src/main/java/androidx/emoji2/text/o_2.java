package androidx.emoji2.text;

/**
 * emoji2's MarkExclusionCallback: marks each emoji found in the excluded text as excluded.
 */
public class o_2 implements n_2 {
  public final String text;
  public final int kind;

  public o_2(String text, int kind) {
    this.text = text;
    this.kind = kind;
  }

  @Override
  public boolean a(CharSequence sequence, int start, int end, v_2 metadata) {
    if (start == 0 && end == text.length()) {
      metadata.c |= 4;
      return false;
    }
    return true;
  }

  @Override
  public Object getResult() {
    return this;
  }
}
