// Billing stand-in: ProductDetails.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;
    private final String price;

    ProductDetails(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Play Billing's ProductDetails has no getPrice; its prices come from offer details.
     */
    public String getPrice() {
        return price;
    }
}
