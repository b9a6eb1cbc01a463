package app.auth;

import android.content.Intent;

import com.google.android.gms.auth.UserRecoverableAuthException;

import com.google.android.gms.auth.GoogleAuthException;

/**
 * Wraps a recoverable sign-in failure; every accessor below returns the same object the superclass
 * holds as its recoverable exception, cast to UserRecoverableAuthException.
 */
public final class AuthExceptionWrapper extends WrappedAuthException {
    public AuthExceptionWrapper(GoogleAuthException failure) {
        super(failure);
    }

    /**
     * The cause reported is the wrapped recoverable exception itself, not a separate throwable.
     */
    @Override
    public final Throwable getCause() {
        return (UserRecoverableAuthException) super.getRecoverableException();
    }

    @Override
    public final UserRecoverableAuthException getRecoverableException() {
        return (UserRecoverableAuthException) super.getRecoverableException();
    }

    @Override
    public final GoogleAuthException getFailure() {
        return (UserRecoverableAuthException) super.getRecoverableException();
    }

    /** The intent of the screen where the user resolves the failure. */
    public final Intent getIntent() {
        return getRecoverableException().getIntent();
    }
}
