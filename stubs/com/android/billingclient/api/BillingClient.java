/*
 * Every call here answers at once, on the caller's thread, with code 3. The builder ignores its
 * listener, so no purchase update ever arrives, unlike real Play billing.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Play billing's BillingClient (com.android.billingclient:billing, not served).
 * There is no Play store here: setup reports BILLING_UNAVAILABLE, so nothing is ever paid.
 */
public class BillingClient {
    /** BillingResponseCode.BILLING_UNAVAILABLE. */
    static final int BILLING_UNAVAILABLE = 3;

    public interface ProductType {
        String INAPP = "inapp";
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BILLING_UNAVAILABLE));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(new BillingResult(BILLING_UNAVAILABLE), new QueryProductDetailsResult());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BILLING_UNAVAILABLE);
    }

    public static final class Builder {
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
