/*
 * enableOneTimeProducts records nothing, so the built params are empty.
 */
package com.android.billingclient.api;

/** Stand-in for Play billing's PendingPurchasesParams (not served). */
public final class PendingPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
