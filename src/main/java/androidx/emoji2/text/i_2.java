package androidx.emoji2.text;

import com.google.android.gms.internal.auth.p_2;

/**
 * emoji2's MetadataRepoLoader: a starts the load and reports to the callback.
 */
public interface i_2 {
  void a(p_2 callback);
}
