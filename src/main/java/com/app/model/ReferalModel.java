/*
 * Holds referral amounts and contact fields, each behind a getter and setter. Three of the amounts
 * also have Text variants. These read the value through getValidString and drop a fractional part
 * that parses to zero, so a stored "100.00" displays as "100". referamount_yourfriend, email and
 * mobile are returned raw, with no such formatting.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class ReferalModel extends AppBaseModel {
    private String email,mobile,referamount_self,referamount_yourfriend,friend_depositeamount,friend_minimumdeposite;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReferamount_self() {
        return getValidString(referamount_self);
    }

    public void setReferamount_self(String referamount_self) {
        this.referamount_self = referamount_self;
    }



    /**
     * "50.00" splits into ["50","00"]; the fraction parses to 0, so "50" is returned. "50.25"
     * keeps its fraction because 25 > 0.
     */
    public String GetReferamountselfText() {
        String amount = ""+getReferamount_self();
        String[] arr =getReferamount_self().split("\\.");
        if (arr.length == 2) {
            if ((Integer.parseInt(arr[1])>0))
                amount = ""+getReferamount_self();
            else
                amount = arr[0];
        }
        return amount ;
    }

    public String getReferamount_yourfriend() {
        return referamount_yourfriend;
    }

    public void setReferamount_yourfriend(String referamount_yourfriend) {
        this.referamount_yourfriend = referamount_yourfriend;
    }

    public String getFriend_depositeamount() {
        return getValidString(friend_depositeamount);
    }

    public void setFriend_depositeamount(String friend_depositeamount) {
        this.friend_depositeamount = friend_depositeamount;
    }
    /**
     * Applies the same rule as GetReferamountselfText to friend_depositeamount, so "500.0" becomes
     * "500".
     */
    public String GetFriendDepositeAmountText() {
        String amount = ""+getFriend_depositeamount();
        String[] arr =getFriend_depositeamount().split("\\.");
        if (arr.length == 2) {
            if ((Integer.parseInt(arr[1])>0))
                amount = ""+getFriend_depositeamount();
            else
                amount = arr[0];
        }
        return amount ;
    }
    public String getFriend_minimumdeposite() {
        return getValidString(friend_minimumdeposite);
    }

    public void setFriend_minimumdeposite(String friend_minimumdeposite) {
        this.friend_minimumdeposite = friend_minimumdeposite;
    }

    /**
     * Applies the same rule to friend_minimumdeposite. A value with no dot, such as "100", splits
     * into one element and is returned unchanged.
     */
    public String getFriendMinimumdepositeText() {
        String amount = ""+getFriend_minimumdeposite();
        String[] arr =getFriend_minimumdeposite().split("\\.");
        if (arr.length == 2) {
            if ((Integer.parseInt(arr[1])>0))
                amount = ""+getFriend_minimumdeposite();
            else
                amount = arr[0];
        }
        return amount ;
    }
}
