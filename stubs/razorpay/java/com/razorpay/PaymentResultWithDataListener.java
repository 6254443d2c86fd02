/*
 * Stand-in for the Razorpay checkout SDK (billing, not served by any registry here).
 */
package com.razorpay;

/** Implemented by an activity that opens a checkout and wants its result with the payment data. */
public interface PaymentResultWithDataListener {

    void onPaymentSuccess(String paymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
