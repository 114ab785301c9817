/*
 * Refund request holder for a user id and a transaction id; both fields are public and have
 * setters but no getters.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class RefundModel extends AppBaseModel {

    public String userid;
    public String  TransactionID;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }
}
