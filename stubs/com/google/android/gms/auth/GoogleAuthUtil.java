package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInActivity;

/**
 * Stand-in for Google Play services' GoogleAuthUtil (not served): a token for the account signed
 * in through the stand-in sign-in; any other account must sign in first.
 */
public final class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || !account.getEmail().equals(accountName)) {
            throw new UserRecoverableAuthException("Sign-in required", new Intent(context, SignInActivity.class));
        }
        // A fixed local string, not a real OAuth access token.
        return "local-token-" + accountName;
    }
}
