package androidx.emoji2.text;

/**
 * emoji2's ProcessorSm, walking the emoji trie: a is the state (2 while matching), c the current
 * node, d the last complete match, e the last code point, f the depth.
 */
public class p_2 {
  public int a = 1;
  public final s_2 root;
  public s_2 c;
  public s_2 d;
  public int e;
  public int f;

  public p_2(s_2 root) {
    this.root = root;
    this.c = root;
  }

  /**
   * Back to the root, not matching.
   */
  public void a() {
    a = 1;
    c = root;
    f = 0;
  }

  /**
   * Whether the single code point matched is shown as an emoji: it is followed by the emoji
   * presentation selector.
   */
  public boolean b() {
    return e == 65039;
  }
}
