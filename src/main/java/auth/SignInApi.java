/*
 * Builds the shared sign-in API configuration once, at class load, from a fixed name, a client
 * builder and a client key.
 */
package auth;

import apis.ApiConfig;

import com.google.android.gms.internal.auth.k2;

import keys.ClientKey;

public abstract class SignInApi {
    public static final ApiConfig SIGN_IN_API;

    static {
        ClientKey clientKey = new ClientKey(19);
        k2 clientBuilder = new k2(2);
        SIGN_IN_API = new ApiConfig("Auth.GOOGLE_SIGN_IN_API", clientBuilder, clientKey);
    }
}
