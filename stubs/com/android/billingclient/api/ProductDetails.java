package com.android.billingclient.api;

/** Stand-in for Play billing's ProductDetails (not served); the stand-in client finds none. */
public final class ProductDetails {
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return null;
    }

    public static final class OneTimePurchaseOfferDetails {
        public String getOfferToken() {
            return null;
        }
    }
}
