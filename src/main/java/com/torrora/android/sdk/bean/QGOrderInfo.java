/*
 * Holds the product id of one order; GooglePlayBilling reads it to pick the SKU to buy.
 */
package com.torrora.android.sdk.bean;

public class QGOrderInfo {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
