package signin;

import android.os.IBinder;

/** The sign-in service reached through its binder. */
public class SignInServiceProxy extends com.google.android.gms.internal.auth.a_2 {
    public SignInServiceProxy(IBinder remote) {
        // The interface descriptor of the remote sign-in service's binder.
        super(remote, "com.google.android.gms.signin.internal.ISignInService");
    }
}
