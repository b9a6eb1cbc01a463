package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Google Play services' sign-in screen (not served): signs in the local account and
 * returns RESULT_OK.
 */
public final class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignIn.store(this).edit().putString("email", GoogleSignIn.LOCAL_EMAIL).apply();
        setResult(RESULT_OK);
        finish();
    }
}
