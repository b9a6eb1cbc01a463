package com.android.billingclient.api;

/** Stand-in for Play billing's ProductDetailsResponseListener (not served). */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
