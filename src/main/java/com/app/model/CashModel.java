/*
 * Serializable cash record with an id and a main amount kept as a string.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

public class CashModel extends AppBaseModel implements Serializable {
    public String main_amt;

    public String id;

    public String getId() {
        return id;
    }


    public String getMain_amt() {
        return main_amt;
    }
    /**
     * Drops a zero fraction: "150.00" splits into "150" and "00", "00" parses to 0, so the result
     * is "150". "150.50" is kept whole, and text without exactly one dot is returned unchanged.
     */
    public String getAmountText() {
        String amount = getMain_amt() + "";
        String[] arr = (getMain_amt() + "").split("\\.");
        if (arr.length == 2) {
            if (Integer.parseInt(arr[1]) > 0) {
                amount = getMain_amt() + "";
            } else {
                amount = arr[0];
            }
        }
        return amount;
    }
}
