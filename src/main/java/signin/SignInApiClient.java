package signin;

/** The sign-in client whose service takes the request. */
public class SignInApiClient extends com.google.android.gms.common.internal.a_2 {
}
