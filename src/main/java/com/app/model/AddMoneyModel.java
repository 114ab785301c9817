/*
 * Serializable holder for an amount, a Razorpay order id and a user id, all kept as strings. The
 * getters return the stored values unchanged.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

public class AddMoneyModel extends AppBaseModel implements Serializable {

    private String amount;
    private String razorpay_order_id;
    private String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRazorpay_order_id(String razorpay_order_id) {
        this.razorpay_order_id = razorpay_order_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getRazorpay_order_id() {
        return razorpay_order_id;
    }

    public String getUserid() {
        return userid;
    }
}
