package com.app.model;

import com.app.appbase.AppBaseModel;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PlayerModel extends AppBaseModel {

    private String pid, pname, fullname, pimg, ptype, teamname, points;
    private float credit;
    private double pts;
    private int iscap, isvcap;
    /**
     * Null until the line-up is announced, then 1 (playing) or 0 (not playing).
     */
    private Integer isplaying;
    private boolean selected;
    /**
     * The role, the PlayersFragment tab it is picked in: cricket 1-4, kabaddi 5-7, football 8-11.
     */
    private int type;

    public String getPid() {
        return getValidString(pid);
    }

    public String getPname() {
        return getValidString(pname);
    }

    public String getFullname() {
        return getValidString(fullname);
    }

    public String getPimg() {
        return getValidString(pimg);
    }

    public String getPtype() {
        return getValidString(ptype);
    }

    public String getTeamname() {
        return getValidString(teamname);
    }

    /**
     * The same team name as getTeamname() (one "teamname" key).
     */
    public String getTeam_name() {
        return getTeamname();
    }

    /**
     * Points as text, e.g. "42.5"; "0" when none, so it always parses as a number.
     */
    public String getPoints() {
        String value = getValidString(points);
        return value.isEmpty() ? "0" : value;
    }

    public float getCredit() {
        return credit;
    }

    /**
     * The credit without a zero fraction: 9.0 gives "9", 8.5 gives "8.5".
     */
    public String getCreditText() {
        return new BigDecimal(String.valueOf(credit)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public double getPts() {
        return pts;
    }

    public int getIscap() {
        return iscap;
    }

    public void setIscap(int iscap) {
        this.iscap = iscap;
    }

    public int getIsvcap() {
        return isvcap;
    }

    public void setIsvcap(int isvcap) {
        this.isvcap = isvcap;
    }

    public boolean isPlayingVisible() {
        return isplaying != null;
    }

    public boolean isPlaying() {
        return isplaying != null && isplaying == 1;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
