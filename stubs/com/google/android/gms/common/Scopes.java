package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' Scopes (not served): the names of common OAuth scopes.
 */
public final class Scopes {
    public static final String PROFILE = "profile";
    public static final String EMAIL = "email";
    public static final String OPEN_ID = "openid";
    public static final String GAMES = "https://www.googleapis.com/auth/games";
    public static final String GAMES_LITE = "https://www.googleapis.com/auth/games_lite";
}
