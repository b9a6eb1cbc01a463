package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Google Play services' GoogleSignIn (not served; the host has no Play services).
 * The signed-in account is the email kept in the private preferences "stub_gsi"; the sign-in
 * screen of {@link GoogleSignInClient} writes it and signOut clears it.
 */
public final class GoogleSignIn {
    /** The local account the stand-in sign-in screen signs in. */
    public static final String LOCAL_EMAIL = "local.user@example.invalid";

    static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("stub_gsi", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = store(context).getString("email", null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    /**
     * The options are ignored here; the real client applies them.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }
}
