package com.google.android.gms.internal.auth;

import android.os.IBinder;

/** A service proxy: the remote binder (d) and its interface token (e). */
public class a_2 {
    public IBinder d;
    public String e;
}
