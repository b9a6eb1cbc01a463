package com.google.android.gms.internal.auth;

/** Builder of the sign-in client of auth.SignInApi; kind picks the client it builds. */
public final class k2 {
    public final int kind;

    /**
     * kind chooses the client built, and is not checked against known values here.
     */
    public k2(int kind) {
        this.kind = kind;
    }
}
