package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Google Play services' binder proxy: e is the interface token, d sends a parcel one way.
 */
public class a_2 implements IInterface {
  public final IBinder remote;
  public final String e;

  public a_2(IBinder remote, String descriptor) {
    this.remote = remote;
    this.e = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  public void d(Parcel data, int code) {
    try {
      // One way: there is no reply parcel, and the call does not wait for the remote side.
      remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
    } catch (RemoteException e) {
      // Remote failures become unchecked, so callers need no throws clause.
      throw new IllegalStateException(e);
    } finally {
      // The parcel is recycled even on failure, so callers must not touch data afterwards.
      data.recycle();
    }
  }
}
