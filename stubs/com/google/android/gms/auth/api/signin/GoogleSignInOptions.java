package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleSignInOptions (not served): the scopes a sign-in asks
 * for.
 */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(Collections.singletonList(new Scope(Scopes.PROFILE)));

    private final List<Scope> scopes;

    private GoogleSignInOptions(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public ArrayList<Scope> getScopes() {
        return new ArrayList<>(scopes);
    }

    /** The stand-in signs in without an ID token. */
    public boolean isIdTokenRequested() {
        return false;
    }

    /** No account is fixed in advance. */
    public Account getAccount() {
        return null;
    }

    public static final class Builder {
        /**
         * The builder keeps its scopes in a list, so asking for the same scope twice keeps both
         * entries, unlike Play services, whose builder keeps them in a set.
         */
        private final ArrayList<Scope> scopes;

        public Builder(GoogleSignInOptions options) {
            scopes = options.getScopes();
        }

        public Builder requestEmail() {
            scopes.add(new Scope(Scopes.EMAIL));
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope);
            scopes.addAll(Arrays.asList(more));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes);
        }
    }
}
