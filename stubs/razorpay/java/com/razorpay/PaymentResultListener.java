/*
 * Stand-in for the Razorpay checkout SDK (billing, not served by any registry here).
 */
package com.razorpay;

/** Implemented by a screen that opens a checkout and wants its result. */
public interface PaymentResultListener {

    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String response);
}
