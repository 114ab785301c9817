/*
 * Holds one contest's details as the app shows them: entry fee, prize, schedule, room details,
 * join counts and the current user's standing, with three inner classes for team rows, the user's
 * team and a solo player's result. Several getters reshape stored values instead of returning them
 * raw: entry fee and win prize drop a zero fractional part, some strings pass through
 * getValidString, and the team counts yield the number of free slots. The inner classes are not
 * static, so each instance can only be created through an enclosing TourmentModel.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;
import com.model.BaseModel;

import java.util.ArrayList;

public class TourmentModel extends AppBaseModel {

    private boolean isChampionship;
    public String type;
    public String winprize;
    public String totalwinner;
    public boolean is_qualified;
    /**
     * There is no setter, so the value is written through the public field; isCurrency reads it,
     * and the int default of 0 already counts as currency.
     */
    public int playtypeid;
    /**
     * Starts false and changes only through setIsshow or a direct write to the public field.
     */
    public boolean isshow = false;
    /**
     * entryfee is read back through getAmountText, so the stored text may keep decimals that the
     * getter drops.
     */
    private String entryfee, userphoto, username, conteststartdate, conteststarttime, map;
    public String customtype;
    private String perspective;
    private String RoomID, RoomPassword;
    private int totalteam, totaljoinedteam, roundno, lobbyno, eventid, totaljoineduser, maxuser;
    private boolean selfjoined;
    private boolean resultdeclare;
    public ArrayList<Team> teamlist;
    private TeamDetails teamdetails;
    private ContestSoloJoinedUser contestjoineduserlist;

    public String getTotalwinner() {
        return getValidString(totalwinner);
    }

    public void setTotalwinner(String totalwinner) {
        this.totalwinner = totalwinner;
    }

    public boolean isIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public boolean isIs_qualified() {
        return is_qualified;
    }

    public void setIs_qualified(boolean is_qualified) {
        this.is_qualified = is_qualified;
    }

    public String getUpdateWinprize() {
        return winprize;
    }

    public int getRoundno() {
        return roundno;
    }

    public void setRoundno(int roundno) {
        this.roundno = roundno;
    }

    public int getLobbyno() {
        return lobbyno;
    }

    public void setLobbyno(int lobbyno) {
        this.lobbyno = lobbyno;
    }

    public String getPerspective() {
        return perspective;
    }

    public void setPerspective(String perspective) {
        this.perspective = perspective;
    }

    public String getMap() {
        return getValidString(map);
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getEntryfee() {
        // getValidString runs before the trimming, so getAmountText sees the validated text rather
        // than the raw field.
        return getAmountText(getValidString(entryfee));
    }

    public void setEntryfee(String entryfee) {
        this.entryfee = entryfee;
    }

    /**
     * Splits on the literal dot, and when there are exactly two parts parses the part after the
     * dot as an int: "50.00" gives 0 and returns "50", while "50.50" gives 50 and returns the
     * input unchanged. Text with no dot, a trailing dot or several dots is returned as passed, and
     * null also comes back as null because "null" has no dot. A fraction that is not all digits,
     * or is too long for an int, makes parseInt throw NumberFormatException.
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

    public int getPlaytypeid() {
        return playtypeid;
    }
    public boolean isCurrency(){
        // True only when playtypeid equals 0.
        return playtypeid==0;
    }
    public String getType() {
        return getValidString(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isIsChampionship() {
        return isChampionship;
    }

    public void setIsChampionship(boolean isChampionship) {
        this.isChampionship = isChampionship;
    }

    public int getEventid() {
        return eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public int getTotaljoineduser() {
        return totaljoineduser;
    }

    public void setTotaljoineduser(int totaljoineduser) {
        this.totaljoineduser = totaljoineduser;
    }
    public boolean isSelfjoined() {
        return selfjoined;
    }

    public void setSelfjoined(boolean selfjoined) {
        this.selfjoined = selfjoined;
    }
    public int getMaxuser() {
        return maxuser;
    }

    /**
     * Returns the raw joined-user count, not a fraction of maxuser, so any scaling is left to the
     * caller.
     */
    public int progressBar() {
        return getTotaljoineduser();
    }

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
     * Free team slots, computed as totalteam minus totaljoinedteam: 20 - 14 = 6. The result goes
     * negative if the joined count exceeds the total.
     */
    public int getRemeningTeamJoined() {
        return getTotalteam() - getTotaljoinedteam();
    }

    /**
     * Concatenating with an empty string turns the int into text, so 7 becomes "7".
     */
    public String getTotaljoineduserText() {
        return "" + totaljoineduser;
    }

    /**
     * True only when the validated type equals "Solo" ignoring case, so "SOLO" matches but "Solo "
     * with a trailing space does not.
     */
    public boolean isSolo() {
        return !getType().isEmpty() && getType().equalsIgnoreCase("Solo");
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
     * Returns Object although the field is a String, so callers need a cast or toString to use it
     * as text; getUsername has the same return type.
     */
    public Object getUserphoto() {
        return userphoto;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
    }

    public Object getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isResultdeclare() {
        return resultdeclare;
    }

    public void setResultdeclare(boolean resultdeclare) {
        this.resultdeclare = resultdeclare;
    }

    public TeamDetails getTeamdetails() {
        return teamdetails;
    }

    public void setTeamdetails(TeamDetails teamdetails) {
        this.teamdetails = teamdetails;
    }

    public ContestSoloJoinedUser getContestjoineduserlist() {
        return contestjoineduserlist;
    }

    public void setContestjoineduserlist(ContestSoloJoinedUser contestjoineduserlist) {
        this.contestjoineduserlist = contestjoineduserlist;
    }

    public ArrayList<Team> getTeamlist() {
        return teamlist;
    }

    public void setTeamlist(ArrayList<Team> teamlist) {
        this.teamlist = teamlist;
    }
    /**
     * One row of teamlist. It has no setters, so its fields keep their defaults (null strings, 0.0
     * numbers) unless written by the enclosing class or by reflection.
     */
    public class Team {
        private String userphoto, username, resultdeclare, gmngid;
        private double wininingamount, rank, kills;

        public String getUsername() {
            return username;
        }

        public String getUserphoto() {
            return userphoto;
        }

        public String getGmngid() {
            return gmngid;
        }

        public String getResultdeclare() {
            return resultdeclare;
        }

        public double getWininingamount() {
            return wininingamount;
        }

        public double getKills() {
            return kills;
        }

        public double getRank() {
            return rank;
        }
    }
    /**
     * Has the same per-player fields as Team but adds setters and extends BaseModel; its
     * package-private fields can also be reached from other classes in com.app.model.
     */
    public class ContestSoloJoinedUser extends BaseModel {
        String username;
        String userphoto;
        String gmngid;
        String resultdeclare;
        double wininingamount;
        double kills;
        double rank;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserphoto() {
            return userphoto;
        }

        public void setUserphoto(String userphoto) {
            this.userphoto = userphoto;
        }

        public String getGmngid() {
            return gmngid;
        }

        public void setGmngid(String gmngid) {
            this.gmngid = gmngid;
        }

        public String getResultdeclare() {
            return resultdeclare;
        }

        public void setResultdeclare(String resultdeclare) {
            this.resultdeclare = resultdeclare;
        }

        public double getWininingamount() {
            return wininingamount;
        }

        public void setWininingamount(double wininingamount) {
            this.wininingamount = wininingamount;
        }

        public double getKills() {
            return kills;
        }

        public void setKills(double kills) {
            this.kills = kills;
        }

        public double getRank() {
            return rank;
        }

        public void setRank(double rank) {
            this.rank = rank;
        }
    }
    /**
     * The three caption fields start as empty strings rather than null, so getCaptionphoto and
     * getCaptionmobile return "" when never filled. Only teamcode and captionname pass through
     * getValidString.
     */
    public class TeamDetails extends BaseModel {
        String teamname;
        String teamcode;
        String captionname = "";
        String captionphoto = "";
        String captionmobile = "";
        String iscaption;
        String slotno;
        String msg;
        String status;
        double winnings;
        double rank;

        public double getRank() {
            return rank;
        }

        public double getWinnings() {
            return winnings;
        }

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getTeamcode() {
            return getValidString(teamcode);
        }

        public String getSlotno() {
            return slotno;
        }

        public String getTeamname() {
            return teamname;
        }

        public String getIscaption() {
            return iscaption;
        }

        public String getCaptionname() {
            return getValidString(captionname);
        }

        public String getCaptionphoto() {
            return captionphoto;
        }

        public String getCaptionmobile() {
            return captionmobile;
        }
    }

    /**
     * Applies the same trimming as getAmountText to the raw winprize, without getValidString:
     * "1000.00" becomes "1000" and "999.5" stays as it is. getUpdateWinprize returns the untrimmed
     * value.
     */
    public String getWinprize() {
        String amount = "" + getUpdateWinprize();
        String arr[] = ("" + getUpdateWinprize()).split("\\.");
        if (arr.length == 2) {
            if (Integer.parseInt(arr[1]) > 0) {
                amount = "" + getUpdateWinprize();
            } else {
                amount = arr[0];
            }
        }
        return amount;
    }

}
