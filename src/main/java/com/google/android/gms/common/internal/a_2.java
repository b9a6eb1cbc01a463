package com.google.android.gms.common.internal;

import android.os.IInterface;

/**
 * Google Play services' BaseGmsClient: q() returns its connected service.
 */
public abstract class a_2 {
  /**
   * Implementations return the bound service's interface, which is used to make calls.
   */
  public abstract IInterface q();
}
