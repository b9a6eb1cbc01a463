package com.android.billingclient.api;

/** Stand-in for Play billing's Purchase (not served); the stand-in client never makes one. */
public final class Purchase {
}
