/*
 * Holds sign-in client options as an enabled flag and an account string, each read once from an
 * ApiConfig builder's flag and text values. DEFAULT is built from a builder whose flag is false
 * and whose text value is left untouched. equals and hashCode both go by the flag and the account,
 * so two options built from the same values compare and hash alike.
 */
package auth;

import apis.ApiConfig;

import java.util.Arrays;
import java.util.Objects;

import options.ClientOptions;

public final class SignInOptions implements ClientOptions {

    /**
     * The default {@link SignInOptions}, built with a {@code false} {@link #enabled} bit.
     */
    public static final SignInOptions DEFAULT;

    public final boolean enabled;
    public final String account;

    static {
        ApiConfig builder = new ApiConfig(13, false);
        builder.flagValue = Boolean.FALSE;
        DEFAULT = new SignInOptions(builder);
    }

    /**
     * flagValue must be a non-null Boolean, because it is unboxed into a primitive; textValue may
     * be null or a String, and any other type makes the cast throw.
     */
    public SignInOptions(ApiConfig builder) {
        this.enabled = (Boolean) builder.flagValue;
        this.account = (String) builder.textValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        SignInOptions other = (SignInOptions) obj;
        return Objects.equals(null, null)
                && this.enabled == other.enabled
                && Objects.equals(this.account, other.account);
    }

    /**
     * Hashes the same two fields that equals compares, so equal options always share a hash code.
     */
    @Override
    public final int hashCode() {
        Object[] objects = new Object[]{null, this.enabled, this.account};
        return Arrays.hashCode(objects);
    }
}
