package com.app.uitilites;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.breleven.R;
import com.razorpay.Checkout;

import org.json.JSONObject;

/**
 * Opens Razorpay Checkout for an amount in rupees. The activity must implement
 * com.razorpay.PaymentResultListener: Razorpay calls its onPaymentSuccess(paymentId) or
 * onPaymentError(code, message) when the checkout closes.
 */
public class Pay {

    /**
     * @param activity    the screen that receives the result (a PaymentResultListener)
     * @param amount      amount in rupees, e.g. 100.5; Razorpay takes it in paise (10050)
     * @param description shown under the app name in the checkout; empty gives "Add cash"
     */
    public static void razorPayCheckout(Activity activity, double amount, String description) {
        Checkout checkout = new Checkout();
        checkout.setKeyID(activity.getString(R.string.razorpay_key));
        try {
            JSONObject options = new JSONObject();
            options.put("name", activity.getString(R.string.app_name));
            options.put("description", TextUtils.isEmpty(description) ? "Add cash" : description);
            options.put("currency", "INR");
            options.put("amount", Math.round(amount * 100));
            checkout.open(activity, options);
        } catch (Exception e) {
            // bad options or a checkout that cannot start
            Utils.printLog(activity, "Pay", "Error in starting Razorpay Checkout " + e);
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
