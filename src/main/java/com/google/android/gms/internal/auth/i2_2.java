package com.google.android.gms.internal.auth;

/**
 * Google Play services' account client implementation.
 */
public abstract class i2_2 extends com.google.android.gms.common.internal.a_2 {
}
