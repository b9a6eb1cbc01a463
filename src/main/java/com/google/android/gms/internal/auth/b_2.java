package com.google.android.gms.internal.auth;

/**
 * Google Play services' account client (DataSource kind 4).
 */
public class b_2 {
}
