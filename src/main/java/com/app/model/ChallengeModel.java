/*
 * Holds one contest as the app receives it and turns raw fields into values for display and
 * decisions. Most fields are public and can be filled directly or read through getters; some
 * getters pass the value through the inherited getValidString. Joining is allowed only inside a
 * window parsed from two date strings. Remaining team slots are the total minus the joined count.
 * Entry fee and prize strings drop a zero fractional part for display. Because the class is
 * Serializable, serializing an instance also needs the referenced GameUserDetails and BreakModel
 * objects to be serializable.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ChallengeModel extends AppBaseModel implements Serializable {

    public String eventid,eventname,customtype,perspective,entryfee,conteststartdate,conteststarttime,type,banner;
    public String joiningstartdate,youtubelink,map,joiningclosedate;

    /**
     * Reads the public isTourmentunity field; the field and this method can share a name because
     * Java keeps fields and methods apart.
     */
    public boolean isTourmentunity(){
        return isTourmentunity;
    }

    public String getUptobonususe() {
        return uptobonususe;
    }

    public void setUptobonususe(String uptobonususe) {
        this.uptobonususe = uptobonususe;
    }

    public boolean isTourmentunity;
    private boolean is_Protectedevent;
    public String uptobonususe;

    public boolean isIs_Protectedevent() {
        return is_Protectedevent;
    }

    public void setIs_Protectedevent(boolean is_Protectedevent) {
        this.is_Protectedevent = is_Protectedevent;
    }

    public String getDevorg_id() {
        return Devorg_id;
    }

    public String Devorg_id;


    public String getCustomtype() {
        return customtype;
    }

    public void setCustomtype(String customtype) {
        this.customtype = customtype;
    }

    public String gamestypeid,GameType,RoomID,RoomPassword;


    public  GameUserDetails gameuserdetails;
    public GameUserDetails getGameuserdetails() {
        return gameuserdetails;
    }

    public void setGameuserdetails(GameUserDetails gameuserdetails) {
        this.gameuserdetails = gameuserdetails;
    }


    public String getRoomID() {
        return getValidString(RoomID);
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getRoomPassword() {
        return getValidString(RoomPassword);
    }

    public void setRoomPassword(String roomPassword) {
        RoomPassword = roomPassword;
    }

    /**
     * True only when type matches "Solo" exactly, including case, so "solo" gives false.
     */
    public boolean isSolo() {
        return type.equals("Solo");
    }

    public String getGameType() {
        return GameType;
    }

    public String getEventname() {
        return eventname;
    }

    public String getPerspectiveUpdate() {
        return perspective;
    }

    public String getEntryfeeUpdate() {
        return entryfee;
    }

    public String getJoiningstartdate() {
        return joiningstartdate;
    }

    public String getJoiningclosedate() {
        return joiningclosedate;
    }

    public String getConteststartdate() {
        return conteststartdate;
    }

    public String getConteststarttime() {
        return conteststarttime;
    }

    public String getType() {
        return type;
    }

    public String getBanner() {
        return banner;
    }

    public String getEventid() {
        return eventid;
    }

    public String getGamestypeid() {
        return getValidString(gamestypeid);
    }

    public void setGamestypeid(String gamestypeid) {
        this.gamestypeid = gamestypeid;
    }

    public int getTotaljoineduser() {
        return totaljoineduser;
    }

    /**
     * Turns the int count into text by concatenation, so 12 becomes "12".
     */
    public String getTotaljoineduserText() {
        return ""+totaljoineduser;
    }

    public boolean isSelfjoined() {
        return selfjoined;
    }

    public int getMaxuser() {
        return maxuser;
    }

    /**
     * Returns the raw joined-user count, not a percentage, and does no scaling against maxuser
     * here.
     */
    public int progressBar(){
        return getTotaljoineduser();
    }

    public int totalteam, totaljoinedteam;

    public int getTotalteam() {
        return totalteam;
    }

    public void setTotalteam(int totalteam) {
        this.totalteam = totalteam;
    }

    public int getTotaljoinedteam() {
        return totaljoinedteam;
    }

    public void setTotaljoinedteam(int totaljoinedteam) {
        this.totaljoinedteam = totaljoinedteam;
    }

    /**
     * Remaining team slots: totalteam 25 and totaljoinedteam 20 give 5.
     */
    public int getRemeningTeamJoined(){
        return getTotalteam()-getTotaljoinedteam();
    }

    public int getPlaytypeid() {
        return playtypeid;
    }

    /**
     * A playtypeid of 0 marks currency play; every other id gives false.
     */
    public boolean isCurrency(){
        return(playtypeid==0);
    }

    public String getBonouspercentage() {
        return bonouspercentage;
    }

    public String getPlaytypename() {
        return playtypename;
    }

    public String getYoutubelink() {
        return youtubelink;
    }
    public String getUpdateWinprize() {
        return WinPrize;
    }
    public String getPerkill() {
        return perkill;
    }

    public String getMap() {
        return map;
    }

    public boolean isChampionship() {
        return isChampionship;
    }

    public void setChampionship(boolean championship) {
        isChampionship = championship;
    }

    public ArrayList<BreakModel> getWinnerbrkprice() {
        return winnerbrkprice;
    }

    public int getWinnertype() {
        return winnertype;
    }

    /**
     * Only winnertype 1 counts as per-kill; any other value gives false.
     */
    public boolean isPerKill(){
        return winnertype==1;
    }

    public String getTotalwinnerText() {
        return getValidString(""+totalwinner);
    }

    public int getTotalwinner() {
        return totalwinner;
    }

    /**
     * Parses joiningstartdate and joiningclosedate with the inherited stringToDate and the
     * DATE_TIME_DD_MM_YYYY_HH_MM format, then compares millisecond times with now. Returns true
     * only when start <= now <= close, and both ends are inclusive. For a start of 10:00 and a
     * close of 12:00, it returns false at 09:59, true at 12:00 and false at 12:01. The start check
     * runs first, so any time before start returns false whatever the close date is.
     */
    public boolean canJoin(){
        Date current_date = new Date();
        Date start_date = stringToDate(joiningstartdate,DATE_TIME_DD_MM_YYYY_HH_MM);
        Date close_date = stringToDate(joiningclosedate,DATE_TIME_DD_MM_YYYY_HH_MM);
        if(current_date.getTime()<start_date.getTime())
            return false;
        if(current_date.getTime()<=close_date.getTime())
            return true;
        return false;
    }


    public boolean selfjoined;
    public int maxuser;
    public int totaljoineduser, playtypeid;
    public String playtypename;

    public String bonouspercentage;
    /**
     * Stays null until a list is assigned, so getWinnerbrkprice can return null rather than an
     * empty list.
     */
    public ArrayList<BreakModel> winnerbrkprice=null;
    public boolean isChampionship=false;
    public int winnertype,totalwinner;

    public double wininingamount;

    public double AdminComoission, DevComoission;

    public double getAdminComoission(){
        return AdminComoission;
    }
    public double getDevComoission(){
        return DevComoission;
    }

    public double getWininingamount() {
        return wininingamount;
    }

    public String WinPrize,perkill;

    public String getPerspective() {
        return getPerspectiveUpdate();
    }

    /**
     * Drops a zero fractional part for display. "50.00" splits into ["50","00"], the fraction
     * parses to 0, and "50" is returned. "50.5" keeps its fraction because 5 > 0. "50" has no dot,
     * so the split gives one element and the value is returned as is.
     */
    public String getEntryfee() {
        String amount = ""+getEntryfeeUpdate();
        String[] arr = (""+getEntryfeeUpdate()).split("\\.");
        if (arr.length == 2) {
            if (Integer.parseInt(arr[1]) > 0)
                amount = ""+getEntryfeeUpdate();
            else
                amount = arr[0];
        }
        return amount ;
    }

    /**
     * Applies the same trimming as getEntryfee to WinPrize, so "1000.0" becomes "1000".
     */
    public String getWinprize() {
        String amount = ""+getUpdateWinprize();
        String[] arr = (""+getUpdateWinprize()).split("\\.");
        if (arr.length == 2) {
            if (Integer.parseInt(arr[1]) > 0)
                amount = ""+getUpdateWinprize();
            else
                amount = arr[0];
        }
        return amount ;
    }
}
