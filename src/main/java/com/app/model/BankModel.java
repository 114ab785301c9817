/*
 * Payout details for one payment mode, with a link and bank account fields stored next to the
 * mode. Each is-helper compares the mode, read through getValidString, with one fixed word while
 * ignoring case. The words all differ, so at most one helper is true for a given mode.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class BankModel extends AppBaseModel {

    private String paymentmode;
    private String link;
    private String accountno;
    private String IFSCcode;
    private String accountholdername;

    public String getPaymentmode() {
        return getValidString(paymentmode);
    }

    public void setPaymentmode(String paymentmode) {
        this.paymentmode = paymentmode;
    }

    /**
     * Matches "Paytm" in any case, for example "PAYTM" or "paytm".
     */
    public boolean isPaytm() {
        boolean is_paytm = false;
        if (getPaymentmode().equalsIgnoreCase("Paytm")) {
            is_paytm = true;
        }
        return is_paytm;
    }
    public boolean isBank() {
        boolean is_bank = false;
        // The whole mode string must match, so a value such as "bank transfer" gives false.
        if (getPaymentmode().equalsIgnoreCase("bank")) {
            is_bank = true;
        }
        return is_bank;
    }
    public boolean isUpi() {
        boolean is_upi = false;
        // Matches "upi" in any case, for example "UPI".
        if (getPaymentmode().equalsIgnoreCase("upi")) {
            is_upi = true;
        }
        return is_upi;
    }
    public boolean isAmazone() {
        boolean is_amazone = false;
        // The mode must equal "amozonpay" ignoring case; any other spelling reads as not this
        // mode.
        if (getPaymentmode().equalsIgnoreCase("amozonpay")) {
            is_amazone = true;
        }
        return is_amazone;
    }
    public String getLink() {
        return getValidString(link);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAccountno() {
        return getValidString(accountno);
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public String getIFSCcode() {
        return getValidString(IFSCcode);
    }

    public void setIFSCcode(String IFSCcode) {
        this.IFSCcode = IFSCcode;
    }

    public String getAccountholdername() {
        return getValidString(accountholdername);
    }

    public void setAccountholdername(String accountholdername) {
        this.accountholdername = accountholdername;
    }
}
