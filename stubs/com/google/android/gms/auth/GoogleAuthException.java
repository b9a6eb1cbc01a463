package com.google.android.gms.auth;

/**
 * Stand-in for Google Play services' GoogleAuthException (not served; the host has no Play
 * services): a failure of a Google sign-in or token request.
 */
public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
