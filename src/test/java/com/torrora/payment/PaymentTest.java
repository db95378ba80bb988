/*
 * Robolectric tests that drive the payment flow against the stub billing client and a local stub
 * payment server. Each test starts a fresh server, registers gem_10 at $0.99 in the stub catalog
 * and attaches PayManager to a new activity. Server answers arrive on a worker thread and reach
 * OrderManager only through the main looper, so answer polls the log while idling that looper;
 * billing logs are read directly because that path runs synchronously.
 */
package com.torrora.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.torrora.android.sdk.R;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.stub.PaymentServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Public and static so Robolectric can create it; counts the back presses that WaitingDialog
     * reports through BackPressListener.
     */
    public static class BackActivity extends FragmentActivity implements WaitingDialog.BackPressListener {
        int backPresses;

        @Override
        public void onDialogBackPressed() {
            backPresses++;
        }
    }

    private final PayManager payManager = PayManager.getInstance();
    private final ActivityController<BackActivity> controller = Robolectric.buildActivity(BackActivity.class);
    private BackActivity activity;

    @Before
    public void setUp() throws Exception {
        // A new server per test starts with no reported orders, so orders never carry over between
        // tests.
        ApiClient.instance.baseUrl = PaymentServer.start();
        // catalog is static, so this entry persists for the whole run; gem_99 is never added,
        // which makes it the unknown product.
        BillingClient.catalog.put("gem_10", "$0.99");
        activity = controller.setup().get();
        payManager.onActivityStart(activity);
    }

    private WaitingDialog shownDialog() {
        // Idling the main looper lets pending fragment transactions run before the lookup; the
        // result is null when no dialog is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (WaitingDialog) activity.getSupportFragmentManager().findFragmentByTag("WaitingDialog");
    }

    // Only the main looper may bring OrderManager's answer.
    private static String answer() throws InterruptedException {
        // Waits up to 500 rounds of 10 ms; if no log has come by then, get(0) below throws.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("OrderManager").isEmpty(); i++) {
            Thread.sleep(10);
            // Checked before idling: any log here would have come straight from the worker thread,
            // since the main looper has not run since the last check.
            assertTrue(ShadowLog.getLogsForTag("OrderManager").isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
        }
        String message = ShadowLog.getLogsForTag("OrderManager").get(0).msg;
        // Clearing makes the next call wait for a new answer instead of returning this one again.
        ShadowLog.clear();
        return message;
    }

    private void pay(String productId) {
        QGOrderInfo order = new QGOrderInfo();
        order.setProductId(productId);
        payManager.pay(activity, order, new QGRoleInfo());
    }

    @Test
    public void waitingDialogShowsTellsBackKeyAndDismisses() {
        WaitingDialog.show(activity, "Paying");
        activity.getSupportFragmentManager().executePendingTransactions();
        WaitingDialog.show(activity, "Paying");
        // recreate gives a new activity instance, so the field is replaced and backPresses below
        // counts on the new one.
        activity = controller.recreate().get();
        WaitingDialog dialog = shownDialog();
        TextView message = dialog.requireView().findViewById(R.id.tv_msg);
        // 0 is View.VISIBLE, so this expects the text to be shown.
        assertEquals("Paying 0", message.getText() + " " + message.getVisibility());
        // A back-key up event on the dialog must reach the activity's onDialogBackPressed exactly
        // once.
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, activity.backPresses);
        WaitingDialog.dismissWaiting(activity);
        assertNull(shownDialog());
        WaitingDialog.show(activity, "");
        // An empty message hides the text view.
        assertEquals(View.GONE, shownDialog().requireView().findViewById(R.id.tv_msg).getVisibility());
    }

    @Test
    public void reportsAndFinishesOrders() throws Exception {
        OrderPresenter presenter = new OrderPresenter(OrderManager.instance);
        // The stub server records GPA.1 here, which is why the check for the same id below
        // succeeds.
        presenter.reportPayment("GPA.1", "gem_10", "$0.99");
        assertEquals("onReportSuccess", answer());
        payManager.onEvent("singleOrderFinish", activity, null, new JSONObject().put("orderId", "GPA.1"));
        assertEquals("onCheckSuccess", answer());
        // answer reads only the first log, so this passes only if the null-data event logs nothing
        // before the empty object's check; an id the server never saw gives unknown order.
        payManager.onEvent("singleOrderFinish", activity, null, null);
        payManager.onEvent("singleOrderFinish", activity, null, new JSONObject());
        assertEquals("onCheckFailed unknown order", answer());
        // The server rejects an empty order id with empty channelOrderNo.
        presenter.reportPayment("", "gem_10", "$0.99");
        assertEquals("onReportFailed empty channelOrderNo", answer());
    }

    @Test
    public void queriesProductsOnceStarted() {
        List<String> ids = List.of("gem_10");
        StringBuilder found = new StringBuilder();
        // The stub billing client finds nothing until connected, so onStart is sent before the
        // lookups.
        payManager.onEvent("onStart", activity, null, null);
        payManager.querySkuDetails(ids, list -> list.forEach(sku -> found.append(sku.getSku() + sku.getPrice())));
        payManager.querySkuDetailsV5(ids, list -> list.forEach(product -> found.append(product.getProductId() + product.getPrice())));
        // Both lookups call back synchronously, each appending id then price once: gem_10 and
        // $0.99, twice.
        assertEquals("gem_10$0.99gem_10$0.99", found.toString());
    }

    @Test
    public void paysOnlyWhenPurchaseIsPaid() throws Exception {
        payManager.onEvent("onStart", activity, null, null);
        // Logs unknown product gem_99 at index 0; gem_10 is found but unpaid, so index 1 is not
        // paid gem_10.
        pay("gem_99");
        pay("gem_10");
        assertEquals("not paid gem_10", ShadowLog.getLogsForTag("GooglePlayBilling").get(1).msg);
        // With paid set, the billing flow returns an order id, which OrderManager reports to the
        // server.
        BillingClient.paid = true;
        pay("gem_10");
        assertEquals("onReportSuccess", answer());
    }
}
