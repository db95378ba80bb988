/*
 * Receives the SKU details found for a list of ids; GooglePlayBilling calls it synchronously, once
 * per query.
 */
package com.torrora.android.sdk.listener;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface QueryGoogleSkuListener {
    void onQuerySuccess(List<SkuDetails> skuDetailsList);
}
