package emojiinit;

import android.content.Context;

/**
 * emoji2's background loader: the context the default config is made from.
 */
public class LoaderContext {
  /**
   * Null until assigned; the default config is built from this context.
   */
  public Context context;
}
