/*
 * Holds one reward entry and formats it for display: isActive turns status into a boolean, and
 * getPoints adds a unit suffix to the points.
 */
package com.app.model;

import android.text.TextUtils;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

public class RewardModel extends AppBaseModel implements Serializable {
    private String player_name;

    public String getPlayer_name(){
        return player_name;
    }

    /**
     * Active only for exactly "1"; null, empty or any other value gives false.
     */
    public boolean isActive(){
        return !TextUtils.isEmpty(status) && status.equals("1");
    }

    public String getReferee_username() {
        return getValidString(referee_username);
    }

    public String id;
    public String referee_userid;
    public String referal_userid;
    public String gameid;
    public String points;
    private String status;
    public String referee_username;

    /**
     * Appends " Points" to the getValidString result, so "20" becomes "20 Points".
     */
    public String getPoints() {
        return getValidString(points)+" Points";
    }
}
