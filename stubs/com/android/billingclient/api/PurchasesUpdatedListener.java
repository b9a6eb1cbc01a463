package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play billing's PurchasesUpdatedListener (not served). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
