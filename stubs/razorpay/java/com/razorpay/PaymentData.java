/*
 * Stand-in for the Razorpay checkout SDK (billing, not served by any registry here).
 */
package com.razorpay;

import org.json.JSONObject;

/** What a checkout reports with its result. */
public class PaymentData {

    private final String paymentId;
    private final String orderId;
    private final String signature;

    PaymentData(String paymentId, String orderId, String signature) {
        this.paymentId = paymentId;
        this.orderId = orderId;
        this.signature = signature;
    }

    /** The whole result. */
    public JSONObject getData() {
        JSONObject data = new JSONObject();
        try {
            data.put("razorpay_payment_id", paymentId);
            data.put("razorpay_order_id", orderId);
            data.put("razorpay_signature", signature);
        } catch (Exception ignored) {
        }
        return data;
    }

    /** The signature. */
    public String getSignature() {
        return signature;
    }

    /** The payment id. */
    public String getPaymentId() {
        return paymentId;
    }

    /** The order id. */
    public String getOrderId() {
        return orderId;
    }
}
