package signin;

/** The sign-in client whose service takes the request. */
public abstract class SignInApiClient extends com.google.android.gms.common.internal.a_2 {
}
