package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play billing's QueryProductDetailsResult (not served): no product is found. */
public final class QueryProductDetailsResult {
    /**
     * Always an empty list here, whatever was queried.
     */
    public List<ProductDetails> getProductDetailsList() {
        return new ArrayList<>();
    }
}
