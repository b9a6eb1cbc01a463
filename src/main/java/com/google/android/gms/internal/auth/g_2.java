package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Google Play services' parcel helper: b writes a nullable parcelable with a presence flag.
 */
public final class g_2 {
  public static final int a = 0;

  public static void b(Parcel parcel, Parcelable value) {
    // 0 marks null, so readers must check this flag before reading a value.
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      // Flags 0 write the value as a plain argument.
      value.writeToParcel(parcel, 0);
    }
  }
}
