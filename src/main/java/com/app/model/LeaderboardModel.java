/*
 * Holds one leaderboard row as strings. The winning amount is trimmed for display through
 * getAmountText, and isStreamerUse turns the streamer flag string into a boolean.
 */
package com.app.model;

import android.text.TextUtils;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

public class LeaderboardModel extends AppBaseModel implements Serializable {
    public String rank,UserName,winningamount,userphoto,gmngid;

    private String is_Streamers;

    public String getIs_Streamers() {
        return is_Streamers;
    }

    public void setIs_Streamers(String is_Streamers) {
        this.is_Streamers = is_Streamers;
    }

    /**
     * True only when the flag is non-empty and equals "True" ignoring case; null or "" give false.
     */
    public boolean isStreamerUse(){
        return !TextUtils.isEmpty(getIs_Streamers()) && getIs_Streamers().equalsIgnoreCase("True");
    }

    public String getRank() {
        return rank;
    }

    public String getWinningamount() {
        return getAmountText(winningamount);
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public String getGmngid() {
        return gmngid;
    }

    /**
     * Splits on the dot and keeps only the whole part when the fraction parses to 0. "250.00"
     * gives "250", "250.75" stays "250.75", and "250" has no dot so it is returned unchanged.
     */
    public String getAmountText(String amt){
        String amount = amt;
        String[] arr = (""+amt).split("\\.");
        if (arr.length == 2) {
            if (Integer.parseInt(arr[1])>0)
                amount = ""+amt;
            else
                amount = arr[0];
        }
        return amount ;
    }
}
