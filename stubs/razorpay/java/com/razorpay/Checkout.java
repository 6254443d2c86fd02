/*
 * Stand-in for the Razorpay checkout SDK (billing, not served by any registry here). No payment
 * page opens and no money moves: open() answers unpaid, reporting a payment error to the activity
 * that listens, unless a test's own call to payNextCheckout has set the next checkout to pay.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    /** Code a listener gets when the payment was not made. */
    public static final int PAYMENT_CANCELED = 0;

    private static String nextPaymentId;
    private static int paymentCount;
    private static JSONObject lastOptions;

    /**
     * For tests only: the next checkout reports a successful payment. Nothing in the app calls it.
     */
    public static void payNextCheckout() {
        nextPaymentId = "pay_stand_in_" + (++paymentCount);
    }

    /** The options of the latest checkout that was opened, or null. */
    public static JSONObject lastOptions() {
        return lastOptions;
    }

    public static void preload(Context context) {
    }

    /** Forgets the customer details a checkout remembered; the stand-in remembers none. */
    public static void clearUserData(Context context) {
    }

    public void setImage(int drawable) {
    }

    public void open(final Activity activity, JSONObject options) {
        lastOptions = options;
        final String paymentId = nextPaymentId;
        nextPaymentId = null;
        final String orderId = options.optString("order_id", null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PaymentData data = new PaymentData(paymentId, orderId, null);
                if (activity instanceof PaymentResultWithDataListener) {
                    PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
                    if (paymentId != null) {
                        listener.onPaymentSuccess(paymentId, data);
                    } else {
                        listener.onPaymentError(PAYMENT_CANCELED, "Payment not made", data);
                    }
                } else if (activity instanceof PaymentResultListener) {
                    PaymentResultListener listener = (PaymentResultListener) activity;
                    if (paymentId != null) {
                        listener.onPaymentSuccess(paymentId);
                    } else {
                        listener.onPaymentError(PAYMENT_CANCELED, "Payment not made");
                    }
                }
            }
        });
    }
}
