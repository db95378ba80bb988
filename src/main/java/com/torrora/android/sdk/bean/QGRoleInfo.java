/*
 * Role data with no fields; BasePayment.pay accepts one but never reads it.
 */
package com.torrora.android.sdk.bean;

public class QGRoleInfo {
}
