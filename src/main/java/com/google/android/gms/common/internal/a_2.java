package com.google.android.gms.common.internal;

/** A connected client; q() gives its service (none is connected here). */
public class a_2 {
    public Object q() {
        return null;
    }
}
