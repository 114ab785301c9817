/*
 * Describes one promoted event banner together with the game, event id, entry fee and prize behind
 * it. The fee and prize getters pass the stored text through the local getAmountText, which drops
 * a zero fractional part, while banner_image alone goes through getValidString.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

public class TrendingEventModel extends AppBaseModel implements Serializable {
    private String banner_id, banner_name, banner_image, type, linkname, gametypeid, eventid, gamesname, entryfee, WinPrize;

    public String getEntryfee() {
        // There is no getValidString here, so a null fee stays null: "null" has no dot, and the
        // input is returned as passed.
        return getAmountText(entryfee);
    }

    public void setEntryfee(String entryfee) {
        this.entryfee = entryfee;
    }

    public String getWinPrize() {
        return getAmountText(WinPrize);
    }

    public void setWinPrize(String winPrize) {
        WinPrize = winPrize;
    }

    public String getGamesname() {
        return gamesname;
    }

    public void setGamesname(String gamesname) {
        this.gamesname = gamesname;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public void setBanner_name(String banner_name) {
        this.banner_name = banner_name;
    }

    public String getBanner_image() {
        return getValidString(banner_image);
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLinkname() {
        return linkname;
    }

    public void setLinkname(String linkname) {
        this.linkname = linkname;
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


    /**
     * "49.00" splits into "49" and "00", and the zero fraction gives "49"; "49.9" is kept whole. A
     * fraction that is not digits makes parseInt throw NumberFormatException.
     */
    public String getAmountText(String amt) {
        String amount = amt;
        String arr[] = ("" + amt).split("\\.");
        if (arr.length == 2) {
            if (Integer.parseInt(arr[1]) > 0) {
                amount = "" + amt;
            } else {
                amount = arr[0];
            }
        }
        return amount;
    }
}
