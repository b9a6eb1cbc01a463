package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

import fonts.FontResult;

/**
 * emoji2's FontRequestMetadataLoader: a its context, d its lock, f the executor the font is
 * loaded on, h the callback told of the result, request the font it fetches.
 */
public class q_2 {
  public Context a;
  public final Object d = new Object();
  public Executor f;
  public com.google.android.gms.internal.auth.p_2 h;
  public FontRequest request;

  /** Cleans up after a load: the callback and the executor are dropped. */
  public void b() {
    synchronized (d) {
      h = null;
      f = null;
    }
  }

  /** Fetches the font of the request: the first font the provider found. */
  public FontResult c() {
    FontsContractCompat.FontFamilyResult result;
    try {
      result = FontsContractCompat.fetchFonts(a, null, request);
    } catch (PackageManager.NameNotFoundException e) {
      throw new RuntimeException("provider not found", e);
    }
    if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
      throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
    }
    FontsContractCompat.FontInfo[] fonts = result.getFonts();
    if (fonts == null || fonts.length == 0) {
      throw new RuntimeException("fetchFonts failed (empty result)");
    }
    return new FontResult(fonts[0]);
  }
}
