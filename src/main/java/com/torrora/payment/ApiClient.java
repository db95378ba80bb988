/*
 * Sends payment requests to the server at baseUrl as HTTP GETs and hands each JSON answer to a
 * RequestCallback. The public methods only build a query string with every value URL-encoded. get
 * does the network work on the scheduler's work executor, then delivers the chosen callback
 * through the UI handler when the scheduler has one, or through its plain dispatcher otherwise.
 * baseUrl must be set before the first request and must end with a slash, since paths are appended
 * to it directly.
 */
package com.torrora.payment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ApiClient {
    public static final ApiClient instance = new ApiClient();
    private final TaskScheduler scheduler = new TaskScheduler();
    public String baseUrl;

    public void checkOrder(String orderId, RequestCallback<JSONObject> callback) {
        get("checkOrder?orderId=" + encode(orderId), callback);
    }

    public void reportPayment(String payType, String channelOrderNo, String productId, String price, String extra, RequestCallback<JSONObject> callback) {
        get("reportPayment?payType=" + encode(payType) + "&channelOrderNo=" + encode(channelOrderNo) + "&productId=" + encode(productId)
                + "&price=" + encode(price) + "&extra=" + encode(extra), callback);
    }

    /**
     * Encodes one query value as UTF-8, for example the price "$0.99" becomes "%240.99".
     */
    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private void get(String path, RequestCallback<JSONObject> callback) {
        scheduler.workExecutor.execute(() -> {
            Runnable answer;
            try (InputStream in = new URL(baseUrl + path).openStream()) {
                JSONObject result = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                RequestError error = new RequestError(result.optString("message"));
                // A body without a code field counts as a failure because the default is -1; a
                // missing message gives an empty error text.
                answer = result.optInt("code", -1) == 0 ? () -> callback.onSuccess(result) : () -> callback.onFailed(error);
            } catch (Exception e) {
                // Any failure, from the connection or from parsing a body that is not JSON, ends
                // in onFailed; the exception's message may be null.
                RequestError error = new RequestError(e.getMessage());
                answer = () -> callback.onFailed(error);
            }
            UiHandler uiHandler = scheduler.getUiHandler();
            (uiHandler != null ? uiHandler : scheduler.getDispatcher()).dispatch(answer);
        });
    }
}
