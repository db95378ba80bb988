/*
 * Base for payment channels: pay records the order so package code can read it back through
 * getOrderInfo, which returns null until the first pay.
 */
package com.torrora.payment;

import android.app.Activity;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;

public abstract class BasePayment {
    private QGOrderInfo orderInfo;

    public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        this.orderInfo = orderInfo;
    }

    QGOrderInfo getOrderInfo() {
        return orderInfo;
    }
}
