package signin;

/** The sign-in service reached through its binder. */
public class SignInServiceProxy extends com.google.android.gms.internal.auth.a_2 {
}
