package androidx.emoji2.text;

import java.util.concurrent.Executor;

/**
 * emoji2's FontRequestMetadataLoader: d is its lock, f the executor the font is loaded on.
 */
public class q_2 {
  public final Object d = new Object();
  public Executor f;
}
