/*
 * Holds one transaction or My Games row; most getters return fields raw, some under other names:
 * getTotalAmount reads amount_pay, getFactor reads transaction_mode, getDate reads created and
 * getNarration reads payment_mode.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

public class TransactionModel extends AppBaseModel implements Serializable {

    /**
     * All of these are strings, so amounts arrive as text and only amount gets trimmed on read.
     */
    public String trxid, type, amount, balance, transaction_mode,amount_pay, created, transaction_status, payment_mode;
    /** A My Games row: the game's name, prize pool and player count (amount is its entry, created its time). */
    public String gamename, prizepool, players;

    public String getTransaction_status() {
        return getValidString(transaction_status);
    }

    public void setTransaction_status(String transaction_status) {
        this.transaction_status = transaction_status;
    }

    public String getTotalAmount() {
        return amount_pay;
    }

    public String getTrxid() {
        return trxid;
    }

    public String getType() {
        return type;
    }

    public String getFactor() {
        return transaction_mode;
    }

    public String getAmount() {
        return getValidString(amount);
    }

    /**
     * getAmount runs first, so the trimming works on validated text: "250.00" becomes "250",
     * "250.75" stays whole, and text without a dot is returned as it is.
     */
    public String getAmountText() {
        String amount = getAmount();
        String arr[] = ("" + getAmount()).split("\\.");
        if (arr.length == 2) {
            if (Integer.parseInt(arr[1]) > 0) {
                amount = "" + getAmount();
            } else {
                amount = arr[0];
            }
        }
        return amount;
    }
    public String getDate() {
        return created;
    }

    public String getNarration() {
        return payment_mode;
    }
}
