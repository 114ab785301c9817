/*
 * Holds one joined user's row. Name and photo are public, while the result fields are private and
 * readable only through getters. A streamer flag string is turned into a boolean.
 */
package com.app.model;

import android.text.TextUtils;

import java.io.Serializable;

public class JoinedUserDetails implements Serializable {
    public String username,userphoto;
    private String is_Streamers;
    public String getIs_Streamers() {
        return is_Streamers;
    }

    public void setIs_Streamers(String is_Streamers) {
        this.is_Streamers = is_Streamers;
    }

    /**
     * True only for a non-empty flag equal to "True" in any case, so "true" and "TRUE" pass. Null,
     * "" and "1" give false. TextUtils.isEmpty handles null before equalsIgnoreCase runs.
     */
    public boolean isStreamerUse(){
        return !TextUtils.isEmpty(getIs_Streamers()) && getIs_Streamers().equalsIgnoreCase("True");
    }
    public String getUsername() {
        return username;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public String getGmngid() {
        return gmngid;
    }

    public boolean getResultdeclare() {
        return resultdeclare;
    }

    public String getWininingamount() {
        return wininingamount;
    }

    public int getKills() {
        return kills;
    }

    public int getRank() {
        return rank;
    }

    private String gmngid,wininingamount;
    private boolean resultdeclare;
    private int kills,rank;



}
