/*
 * Wraps one BillingClient: attach creates it from an activity, start connects it, and the query
 * methods pass its results straight to the caller's listener. launchPurchase buys the product of
 * the order PayManager currently holds and, when billing returns an order id, hands the purchase
 * to OrderManager to report to the server. attach must have run with a non-null activity before
 * any other method, since all of them use billingClient.
 */
package com.torrora.payment;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.torrora.android.sdk.listener.QueryGoogleSkuListener;
import com.torrora.android.sdk.listener.QueryGoogleSkuV5Listener;
import com.torrora.android.sdk.utils.log.QGLog;

import java.util.List;

class GooglePlayBilling {
    static final GooglePlayBilling instance = new GooglePlayBilling();
    private BillingClient billingClient;

    void attach(Activity activity) {
        if (activity != null) {
            billingClient = new BillingClient(activity);
        }
    }

    void start(Activity activity) {
        billingClient.startConnection();
    }

    void querySkuDetails(List<String> skuList, QueryGoogleSkuListener listener) {
        listener.onQuerySuccess(billingClient.querySkuDetails(skuList));
    }

    void querySkuDetailsV5(List<String> productList, QueryGoogleSkuV5Listener listener) {
        listener.onQuerySuccess(billingClient.queryProductDetails(productList));
    }

    void launchPurchase(Activity activity) {
        String productId = PayManager.getInstance().getOrderInfo().getProductId();
        List<SkuDetails> skuDetails = billingClient.querySkuDetails(List.of(productId));
        // Only the first matching SKU is bought; with no match the billing flow is skipped and
        // orderId stays null.
        String orderId = skuDetails.isEmpty() ? null : billingClient.launchBillingFlow(activity, skuDetails.get(0));
        if (orderId == null) {
            // For example "gem_99" missing from the catalog logs "unknown product gem_99", while a
            // known SKU whose flow returns null logs "not paid gem_10".
            QGLog.d("GooglePlayBilling", (skuDetails.isEmpty() ? "unknown product " : "not paid ") + productId);
        } else {
            OrderManager.instance.onPurchase(orderId, skuDetails.get(0));
        }
    }
}
