// Stand-in for Google Play billing: unpaid unless a test sets paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class BillingClient {
    public static final Map<String, String> catalog = new HashMap<>();
    public static boolean paid;
    private boolean connected;

    public BillingClient(Context context) {
    }

    public void startConnection() {
        connected = true;
    }

    public List<SkuDetails> querySkuDetails(List<String> skuList) {
        return skuList.stream().filter(sku -> connected && catalog.containsKey(sku))
                .map(sku -> new SkuDetails(sku, catalog.get(sku))).collect(Collectors.toList());
    }

    public List<ProductDetails> queryProductDetails(List<String> productList) {
        return querySkuDetails(productList).stream()
                .map(sku -> new ProductDetails(sku.getSku(), sku.getPrice())).collect(Collectors.toList());
    }

    /**
     * Returns an order id or null here; Play Billing returns a BillingResult and delivers
     * purchases to a PurchasesUpdatedListener.
     */
    public String launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        return connected && paid ? "GPA." + System.nanoTime() : null;
    }
}
