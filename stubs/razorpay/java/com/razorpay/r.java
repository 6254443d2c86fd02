/*
 * Stand-in for the Razorpay checkout SDK (billing, not served by any registry here). It shows no
 * payment page and takes no money; see Checkout.
 */
package com.razorpay;

import android.content.Context;

/** Base of Checkout, holding the calls the app makes on it statically. */
public class r {

    /** Forgets the customer details a checkout remembered; the stand-in remembers none. */
    public static void h(Context context) {
    }
}
