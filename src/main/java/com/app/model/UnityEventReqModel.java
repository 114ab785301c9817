/*
 * Carries a request that ties a user to an event and a game type, with deposit, bonus and winning
 * amounts, a play type and a password, all held as strings. Each private field has a plain getter
 * and setter that store or return the value untouched, with no trimming or validation.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class UnityEventReqModel extends AppBaseModel {
    private String userid;
    private String gametypeid;
    private String eventid;
    /**
     * The amounts are strings, so their number format is left to whoever fills them in; nothing
     * here parses them.
     */
    private String depositeamount;
    private String bonousamount;
    private String winningamount;
    private String playtypeid;
    /**
     * getPassword returns it unchanged, and nothing in this class masks or checks it.
     */
    private String password;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getGametypeid() {
        return gametypeid;
    }

    public void setGametypeid(String gametypeid) {
        this.gametypeid = gametypeid;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getDepositeamount() {
        return depositeamount;
    }

    public void setDepositeamount(String depositeamount) {
        this.depositeamount = depositeamount;
    }

    public String getBonousamount() {
        return bonousamount;
    }

    public void setBonousamount(String bonousamount) {
        this.bonousamount = bonousamount;
    }

    public String getWinningamount() {
        return winningamount;
    }

    public void setWinningamount(String winningamount) {
        this.winningamount = winningamount;
    }

    public String getPlaytypeid() {
        return playtypeid;
    }

    public void setPlaytypeid(String playtypeid) {
        this.playtypeid = playtypeid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
