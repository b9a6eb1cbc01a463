package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Scope (not served; the host has no Play services): an OAuth
 * scope asked for at sign-in.
 */
public final class Scope {
    private final String uri;

    public Scope(String uri) {
        // Play services rejects a null or empty uri, but this stub accepts it.
        this.uri = uri;
    }

    public String getScopeUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && uri.equals(((Scope) o).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
