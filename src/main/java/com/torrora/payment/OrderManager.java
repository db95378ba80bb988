/*
 * Singleton view for OrderPresenter: purchases and finished orders go to the presenter, which
 * reports or checks them with the server, and each outcome comes back through one of the four On
 * methods. Each logs a fixed message under the OrderManager tag, which is what the tests wait for
 * and compare.
 */
package com.torrora.payment;

import com.android.billingclient.api.SkuDetails;
import com.torrora.android.sdk.utils.log.QGLog;

class OrderManager implements OrderPresenter.OrderView {
    static final OrderManager instance = new OrderManager();
    private final OrderPresenter presenter = new OrderPresenter(this);

    void onPurchase(String orderId, SkuDetails skuDetails) {
        presenter.reportPayment(orderId, skuDetails.getSku(), skuDetails.getPrice());
    }

    void onSingleOrderFinish(String orderId) {
        presenter.checkOrder(orderId);
    }

    @Override
    public void onCheckSuccess() {
        QGLog.d("OrderManager", "onCheckSuccess");
    }

    @Override
    public void onReportFailed(String message) {
        QGLog.d("OrderManager", "onReportFailed " + message);
    }

    @Override
    public void onReportSuccess() {
        QGLog.d("OrderManager", "onReportSuccess");
    }

    @Override
    public void onCheckFailed(String message) {
        QGLog.d("OrderManager", "onCheckFailed " + message);
    }
}
