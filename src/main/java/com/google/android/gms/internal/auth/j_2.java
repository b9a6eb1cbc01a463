package com.google.android.gms.internal.auth;

import android.content.Context;

/**
 * An R8 static class; s is emoji2's DefaultEmojiCompatConfig.create: the config of the system
 * emoji font provider, or null when the device has none (no provider is installed here).
 */
public final class j_2 {
  public static androidx.emoji2.text.f s(Context context) {
    // This always returns null, so callers must handle the no-config case.
    return null;
  }
}
