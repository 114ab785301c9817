/*
 * Carries one game result or event summary: the opponent, win amount, score and position,
 * alongside the event's fees, prize, schedule, team and user counts and room details. Almost every
 * member is a plain getter and setter pair; only getEntryfee reshapes its value, through the local
 * getAmountText. Counts and flags use Integer and Boolean wrappers, so an unset value reads back
 * as null rather than 0 or false, and several fields are typed Object and may hold any value.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

public class UnityResultModel extends AppBaseModel implements Serializable {

    private String playerverses,joindate,playerversesphoto;
    private String winamount, roomid, score, position;
    /**
     * This flag is a primitive, so it is false until set, unlike the Boolean flags, which start as
     * null.
     */
    private boolean iswinner;
    /**
     * These fields are typed Object, so a string, a number or a nested structure can sit here;
     * callers must check the runtime type before casting.
     */
    private Object youtubelink, map, perspective, customtype;
    /**
     * These Integers start as null, and assigning a getter's result to an int unboxes it and
     * throws NullPointerException when nothing was set.
     */
    private Integer eventid, playtypeid, totaljoineduser, totalteam, totaljoinedteam, maxuser, uptobonususe, bonouspercentage, totalwinner, winnertype, howmanywin, howmanyplay;
    /**
     * getProtectedevent, getSelfjoined and getChampionship return these as Boolean, so testing an
     * unset one in an if throws NullPointerException during unboxing.
     */
    private Boolean isProtectedevent,selfjoined,isChampionship;
    /**
     * Only entryfee is trimmed on read; winprize, perkill and the dates come back exactly as
     * stored.
     */
    private String eventname, banner, type, entryfee, conteststartdate, conteststarttime, joiningstartdate, joiningclosedate, playtypename, winprize, perkill, gameType;
    /**
     * These are Object-typed as well, so getRoomID, getRoomPassword and getWinnerbrkprice may
     * return values that are not strings.
     */
    private Object roomID, roomPassword, winnerbrkprice;

    public String getPlayerversesphoto() {
        return playerversesphoto;
    }

    public void setPlayerversesphoto(String playerversesphoto) {
        this.playerversesphoto = playerversesphoto;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public Object getPerspective() {
        return perspective;
    }

    public void setPerspective(Object perspective) {
        this.perspective = perspective;
    }

    public String getJoindate() {
        return joindate;
    }

    public void setJoindate(String joindate) {
        this.joindate = joindate;
    }
    /**
     * Named getIswinner rather than isIswinner, and it returns the primitive, so the result is
     * never null.
     */
    public boolean getIswinner() {
        return iswinner;
    }

    public void setIswinner(boolean iswinner) {
        this.iswinner = iswinner;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    /**
     * Returned raw, so "100.00" stays "100.00" here, where getEntryfee would give "100".
     */
    public String getWinamount() {
        return winamount;
    }

    public void setWinamount(String winamount) {
        this.winamount = winamount;
    }

    public String getPlayerverses() {
        return playerverses;
    }

    public void setPlayerverses(String playerverses) {
        this.playerverses = playerverses;
    }

    public Object getMap() {
        return map;
    }

    public void setMap(Object map) {
        this.map = map;
    }

    /**
     * The getter and setter drop the is prefix of the field name isChampionship; getProtectedevent
     * does the same for isProtectedevent.
     */
    public Boolean getChampionship() {
        return isChampionship;
    }

    public void setChampionship(Boolean championship) {
        isChampionship = championship;
    }

    /**
     * The fee is trimmed on every read, while the field keeps the original text.
     */
    public String getEntryfee() {
        return getAmountText(entryfee);
    }

    public void setEntryfee(String entryfee) {
        this.entryfee = entryfee;
    }

    public String getJoiningstartdate() {
        return joiningstartdate;
    }

    public void setJoiningstartdate(String joiningstartdate) {
        this.joiningstartdate = joiningstartdate;
    }

    public String getJoiningclosedate() {
        return joiningclosedate;
    }

    public void setJoiningclosedate(String joiningclosedate) {
        this.joiningclosedate = joiningclosedate;
    }

    public String getConteststartdate() {
        return conteststartdate;
    }

    public void setConteststartdate(String conteststartdate) {
        this.conteststartdate = conteststartdate;
    }

    public String getConteststarttime() {
        return conteststarttime;
    }

    public void setConteststarttime(String conteststarttime) {
        this.conteststarttime = conteststarttime;
    }

    public Object getCustomtype() {
        return customtype;
    }

    public void setCustomtype(Object customtype) {
        this.customtype = customtype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public Boolean getProtectedevent() {
        return isProtectedevent;
    }

    public void setProtectedevent(Boolean protectedevent) {
        isProtectedevent = protectedevent;
    }

    public Integer getEventid() {
        return eventid;
    }

    public void setEventid(Integer eventid) {
        this.eventid = eventid;
    }

    public Integer getTotaljoineduser() {
        return totaljoineduser;
    }

    public void setTotaljoineduser(Integer totaljoineduser) {
        this.totaljoineduser = totaljoineduser;
    }

    /**
     * uptobonususe and bonouspercentage are stored as set, and no bonus arithmetic happens in this
     * class.
     */
    public Integer getUptobonususe() {
        return uptobonususe;
    }

    public void setUptobonususe(Integer uptobonususe) {
        this.uptobonususe = uptobonususe;
    }

    /**
     * howmanyplay and howmanywin are separate counters; nothing here derives one from the other or
     * computes a win ratio.
     */
    public Integer getHowmanyplay() {
        return howmanyplay;
    }

    public void setHowmanyplay(Integer howmanyplay) {
        this.howmanyplay = howmanyplay;
    }

    public Integer getHowmanywin() {
        return howmanywin;
    }

    public void setHowmanywin(Integer howmanywin) {
        this.howmanywin = howmanywin;
    }

    public Boolean getSelfjoined() {
        return selfjoined;
    }

    public void setSelfjoined(Boolean selfjoined) {
        this.selfjoined = selfjoined;
    }

    public Integer getMaxuser() {
        return maxuser;
    }

    public void setMaxuser(Integer maxuser) {
        this.maxuser = maxuser;
    }

    public Integer getTotalteam() {
        return totalteam;
    }

    public void setTotalteam(Integer totalteam) {
        this.totalteam = totalteam;
    }

    public Integer getTotaljoinedteam() {
        return totaljoinedteam;
    }

    public void setTotaljoinedteam(Integer totaljoinedteam) {
        this.totaljoinedteam = totaljoinedteam;
    }

    public Integer getPlaytypeid() {
        return playtypeid;
    }

    public void setPlaytypeid(Integer playtypeid) {
        this.playtypeid = playtypeid;
    }

    public String getPlaytypename() {
        return playtypename;
    }

    public void setPlaytypename(String playtypename) {
        this.playtypename = playtypename;
    }

    public Integer getBonouspercentage() {
        return bonouspercentage;
    }

    public void setBonouspercentage(Integer bonouspercentage) {
        this.bonouspercentage = bonouspercentage;
    }

    public Object getYoutubelink() {
        return youtubelink;
    }

    public void setYoutubelink(Object youtubelink) {
        this.youtubelink = youtubelink;
    }

    public Integer getWinnertype() {
        return winnertype;
    }

    public void setWinnertype(Integer winnertype) {
        this.winnertype = winnertype;
    }

    /**
     * Unlike getEntryfee, this returns the prize untrimmed.
     */
    public String getWinprize() {
        return winprize;
    }

    public void setWinprize(String winprize) {
        this.winprize = winprize;
    }

    public String getPerkill() {
        return perkill;
    }

    public void setPerkill(String perkill) {
        this.perkill = perkill;
    }

    public Integer getTotalwinner() {
        return totalwinner;
    }

    public void setTotalwinner(Integer totalwinner) {
        this.totalwinner = totalwinner;
    }

    public Object getRoomID() {
        return roomID;
    }

    public void setRoomID(Object roomID) {
        this.roomID = roomID;
    }

    public Object getRoomPassword() {
        return roomPassword;
    }

    public void setRoomPassword(Object roomPassword) {
        this.roomPassword = roomPassword;
    }

    public Object getWinnerbrkprice() {
        return winnerbrkprice;
    }

    public void setWinnerbrkprice(Object winnerbrkprice) {
        this.winnerbrkprice = winnerbrkprice;
    }

    /**
     * Splits on the literal dot, and with exactly two parts parses the fraction as an int: "10.00"
     * returns "10" and "10.25" returns the input. A null, a value with no dot or one with several
     * dots comes back unchanged, and a fraction that is not digits makes parseInt throw
     * NumberFormatException.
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
