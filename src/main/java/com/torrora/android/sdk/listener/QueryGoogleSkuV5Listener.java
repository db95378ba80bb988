/*
 * Same callback as QueryGoogleSkuListener but with ProductDetails; GooglePlayBilling calls it
 * synchronously, once per query.
 */
package com.torrora.android.sdk.listener;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface QueryGoogleSkuV5Listener {
    void onQuerySuccess(List<ProductDetails> productDetailsList);
}
