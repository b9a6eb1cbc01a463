package com.google.android.gms.internal.auth;

import android.os.IBinder;

/**
 * Google Play services' account service proxy.
 */
public class j2_2 extends a_2 {
  /**
   * The binder and interface token go to the one-way proxy base.
   */
  public j2_2(IBinder remote, String descriptor) {
    super(remote, descriptor);
  }
}
