package apis;

import com.google.android.gms.internal.auth.k2;

import keys.ClientKey;

/**
 * Descriptor of a Google API (name, client builder, key), as auth.SignInApi builds it. Built with
 * (kind, flag) it is instead the builder of auth.SignInOptions, holding its two values.
 */
public final class ApiConfig {
    public String name;
    public k2 clientBuilder;
    public ClientKey clientKey;
    public Object flagValue;
    public Object textValue;

    public ApiConfig(String name, k2 clientBuilder, ClientKey clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public ApiConfig(int kind, boolean flag) {
        // the values are set by the caller
    }
}
