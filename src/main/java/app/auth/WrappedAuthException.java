package app.auth;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

/** IOException that carries a Google auth failure as its cause. */
public class WrappedAuthException extends IOException {
    public WrappedAuthException(GoogleAuthException failure) {
        super(failure);
    }

    public Throwable getRecoverableException() {
        return super.getCause();
    }

    public GoogleAuthException getFailure() {
        return (GoogleAuthException) super.getCause();
    }
}
