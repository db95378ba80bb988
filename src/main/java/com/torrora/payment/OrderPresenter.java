/*
 * Sends two order requests to the server, an order check and a payment report, and passes each
 * outcome on to the attached view. Each method makes one call through the shared ApiClient
 * instance. Its callback then calls the matching success method, or the matching failure method
 * with the error message.
 */
package com.torrora.payment;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class OrderPresenter extends PresenterBase<OrderPresenter.OrderView> {
    public OrderPresenter(OrderView view) {
        super(view);
    }

    public void checkOrder(String orderId) {
        ApiClient.instance.checkOrder(orderId, new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The view is read with getView when the response arrives. If it is null at that
                // point, the result is dropped.
                if (getView() != null) {
                    getView().onCheckSuccess();
                }
            }

            @Override
            public void onFailed(@NotNull RequestError error) {
                if (getView() != null) {
                    getView().onCheckFailed(error.getMessage());
                }
            }
        });
    }

    public void reportPayment(String channelOrderNo, String productId, String price) {
        // Only the order number, product and price come from the caller. The other two arguments
        // are fixed literals.
        ApiClient.instance.reportPayment("6", channelOrderNo, productId, price, "", new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (getView() != null) {
                    getView().onReportSuccess();
                }
            }

            @Override
            public void onFailed(@NotNull RequestError error) {
                if (getView() != null) {
                    getView().onReportFailed(error.getMessage());
                }
            }
        });
    }

    /**
     * Implemented by the screen that drives the presenter. Check results arrive through the two
     * check methods and report results through the two report methods.
     */
    public interface OrderView {
        void onCheckSuccess();
        void onReportFailed(String message);
        void onReportSuccess();
        void onCheckFailed(String message);
    }
}
