package options;

/** Marker for the options a Google API client is built with (auth.SignInOptions). */
public interface ClientOptions {
}
