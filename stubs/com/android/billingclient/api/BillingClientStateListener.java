package com.android.billingclient.api;

/** Stand-in for Play billing's BillingClientStateListener (not served). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
