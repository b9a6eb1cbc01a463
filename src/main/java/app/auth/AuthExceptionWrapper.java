package app.auth;

import com.google.android.gms.auth.UserRecoverableAuthException;

import d3.a_2;
import d3.c;

/**
 * Wraps a d3.a_2 failure; every accessor below returns the same object the superclass holds as its
 * recoverable exception, cast to c.
 */
public final class AuthExceptionWrapper extends WrappedAuthException {
    public AuthExceptionWrapper(a_2 failure) {
        super(failure);
    }

    /**
     * The cause reported is the wrapped recoverable exception itself, not a separate throwable.
     */
    @Override
    public final Throwable getCause() {
        return (c) super.getRecoverableException();
    }

    @Override
    public final UserRecoverableAuthException getRecoverableException() {
        return (c) super.getRecoverableException();
    }

    @Override
    public final a_2 getFailure() {
        return (c) super.getRecoverableException();
    }
}
