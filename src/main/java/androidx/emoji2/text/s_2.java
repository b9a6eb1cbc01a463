package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * emoji2's MetadataRepo.Node: a holds the children by code point, b the emoji ending here.
 */
public class s_2 {
  public SparseArray a;
  public v_2 b;
}
