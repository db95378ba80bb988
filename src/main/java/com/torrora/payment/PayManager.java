/*
 * Routes payment calls and host activity events to the Google Play billing wrapper. A lazily
 * created singleton forwards activity start, the pay call, SKU queries and the onStart event to
 * GooglePlayBilling.instance. The singleOrderFinish event goes to OrderManager instead. pay runs
 * BasePayment's pay before launching the purchase.
 */
package com.torrora.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.listener.QueryGoogleSkuListener;
import com.torrora.android.sdk.listener.QueryGoogleSkuV5Listener;
import com.torrora.android.sdk.utils.log.QGLog;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class PayManager extends BasePayment {
    /**
     * Volatile so that a thread reading the field outside the lock sees a fully constructed
     * object.
     */
    private static volatile PayManager instance;
    private PayManager() {
    }

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public void onActivityStart(@Nullable Activity activity) {
        GooglePlayBilling.instance.attach(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void pay(@NotNull Activity activity, @NotNull QGOrderInfo orderInfo, @NotNull QGRoleInfo roleInfo) {
        super.pay(activity, orderInfo, roleInfo);
        QGLog.d("PayManager", "callGooglePlay");
        GooglePlayBilling.instance.launchPurchase(activity);
    }

    /**
     * Only two event names are handled. Any other name, and singleOrderFinish with null data, does
     * nothing. The order id is read with optString, so a missing key does not throw.
     */
    public void onEvent(@NotNull String event, Activity activity, View view, JSONObject data) {
        if (event.equals("onStart")) {
            GooglePlayBilling.instance.start(activity);
        } else if (event.equals("singleOrderFinish") && data != null) {
            OrderManager.instance.onSingleOrderFinish(data.optString("orderId"));
        }
    }

    /**
     * Both SKU queries pass the list and listener straight to the billing wrapper, which reports
     * results through the listener.
     */
    public void querySkuDetails(List<String> skuList, QueryGoogleSkuListener queryGoogleSkuListener) {
        GooglePlayBilling.instance.querySkuDetails(skuList, queryGoogleSkuListener);
    }

    public void querySkuDetailsV5(List<String> productList, QueryGoogleSkuV5Listener queryGoogleSkuV5Listener) {
        GooglePlayBilling.instance.querySkuDetailsV5(productList, queryGoogleSkuV5Listener);
    }
}
