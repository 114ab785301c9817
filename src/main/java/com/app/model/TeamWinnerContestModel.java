/*
 * Holds one team's contest result: name, number, slot, winnings, kills and rank, plus a streamer
 * flag. The getters for name, number and winnings pass through getValidString, while slotno is
 * returned raw. Kills and rank are ints that default to 0 until set.
 */
package com.app.model;

import android.text.TextUtils;

import com.app.appbase.AppBaseModel;

public class TeamWinnerContestModel extends AppBaseModel{
    private String  teamname,teamno,slotno,wininingamount;

    private int kills,rank;
    private String is_Streamers;

    public String getIs_Streamers() {
        return is_Streamers;
    }

    public void setIs_Streamers(String is_Streamers) {
        this.is_Streamers = is_Streamers;
    }

    /**
     * True only for a non-empty flag that matches "True" ignoring case; null, "" or "false" give
     * false.
     */
    public boolean isStreamerUse(){
        return !TextUtils.isEmpty(getIs_Streamers()) && getIs_Streamers().equalsIgnoreCase("True");
    }

    public String getTeamname() {
        return getValidString(teamname);
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getTeamno() {
        return getValidString(teamno);
    }

    public void setTeamno(String teamno) {
        this.teamno = teamno;
    }

    public String getSlotno() {
        return slotno;
    }

    public void setSlotno(String slotno) {
        this.slotno = slotno;
    }

    /**
     * Winnings stay a string here; no decimal trimming is done, unlike the amount getters in
     * LeaderboardModel.
     */
    public String getWininingamount() {
        return getValidString(wininingamount);
    }

    public void setWininingamount(String wininingamount) {
        this.wininingamount = wininingamount;
    }

    public int getKills() {
        return kills;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }




}
