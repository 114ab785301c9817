/*
 * Holds the full detail of one contest as parsed from a response: schedule, fees, prizes, room
 * credentials, single-user result figures, and nested lists of joined users, teams, prize breaks,
 * rules, tables and team winners. Team describes rows of teamlist, and TeamDetails holds one
 * team's code, slot and captain data. Derived helpers sit on top of the raw fields: money strings
 * lose a zero fraction, the streamer flag becomes a boolean, and remaining team slots are computed
 * from two totals.
 */
package com.app.model;

import android.text.TextUtils;

import com.app.appbase.AppBaseModel;
import com.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ChallengeDetailModel extends AppBaseModel implements Serializable {

    /**
     * Raw streamer flag stored as text; isStreamerUse turns it into a boolean.
     */
    private String is_Streamers;

    public String getIs_Streamers() {
        return is_Streamers;
    }

    public void setIs_Streamers(String is_Streamers) {
        this.is_Streamers = is_Streamers;
    }


    /**
     * True only for a non-empty flag equal to "True" in any case, such as "true". Null, empty text
     * or "1" give false.
     */
    public boolean isStreamerUse(){
       return !TextUtils.isEmpty(getIs_Streamers())&&getIs_Streamers().equalsIgnoreCase("True");
    }


    /**
     * Team capacity and current team count; getRemeningTeamJoined subtracts the second from the
     * first.
     */
    public int totalteam;
    public int totaljoinedteam;

    public ArrayList<JoinedUserDetails> contestjoineduserlist;

    public ArrayList<Team> teamlist;

    public String GameType;
    public String entryfee;
    public String eventname;
    public String perspective;
    public String map;
    public String joiningstartdate;
    public String joiningclosedate;
    public String conteststartdate;
    public String conteststarttime;
    public String type;
    public String banner;
    public String eventid;
    public String customtype;
    public int totaljoineduser;
    public String selfjoined;
    public int maxuser;
    /**
     * A playtypeid of 0 is what isCurrency treats as a currency contest.
     */
    public int playtypeid;
    public String playtypename;
    public String bonouspercentage;
    public String youtubelink;
    public int winnertype;
    public String winprize;
    public String perkill;
    public String totalwinner;
    /**
     * The room credentials are read through getValidString rather than returned raw.
     */
    public String RoomID;
    public String RoomPassword;
    public String userphoto;
    public String username;
    public String gmngid;
    public String resultdeclare;
    /**
     * The result figures are doubles, so a whole number such as a rank of 3 reads back as 3.0.
     */
    public double wininingamount;
    public double kills;

    public double rank;
    public String Description;
    /**
     * Nested lists stay null until set. The getters return the same list instance, so a caller's
     * edits change this model.
     */
    public ArrayList<BreakModel> winnerbrkprice;
    public GameUserDetails gameuserdetails;
    public ArrayList<RulesModel> rules;
    public ArrayList<TableModel> tableimage;
    public ArrayList<TeamWinnerContestModel> teamwinnerlist;

    public ArrayList<TableModel> getTableimage() {
        return tableimage;
    }

    public void setTableimage(ArrayList<TableModel> tableimage) {
        this.tableimage = tableimage;
    }

    public ArrayList<TeamWinnerContestModel> getTeamwinnerlist() {
        return teamwinnerlist;
    }

    public void setTeamwinnerlist(ArrayList<TeamWinnerContestModel> teamwinnerlist) {
        this.teamwinnerlist = teamwinnerlist;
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

    public String getCustomtype() {
        return customtype;
    }

    public void setCustomtype(String customtype) {
        this.customtype = customtype;
    }

    /**
     * Remaining team slots: 10 total and 7 joined give 3. The result is not clamped, so more
     * joined teams than the total gives a negative number.
     */
    public int getRemeningTeamJoined() {
        return getTotalteam() - getTotaljoinedteam();
    }

    public ArrayList<RulesModel> getRules() {
        return rules;
    }

    public void setRules(ArrayList<RulesModel> rules) {
        this.rules = rules;
    }

    public ArrayList<Team> getTeamlist() {
        return teamlist;
    }

    public String getGameType() {
        return GameType;
    }

    public String getEventname() {
        return eventname;
    }

    public String getPerspective() {
        return perspective;
    }

    public String getMap() {
        return map;
    }

    /**
     * Raw entry fee text; getEntryfee builds its trimmed display form from this.
     */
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

    public int getTotaljoineduser() {
        return totaljoineduser;
    }

    /**
     * Turns the int count into text, so 25 becomes "25".
     */
    public String getTotaljoineduserText() {
        return totaljoineduser+ "";
    }

    public String getSelfjoined() {
        return selfjoined;
    }

    public int getMaxuser() {
        return maxuser;
    }

    /**
     * Case-sensitive test that needs a non-null type: "Solo" is true, "solo" is false, and a null
     * type throws NullPointerException.
     */
    public boolean isSolo() {
        return type.equals("Solo");
    }

    public int getPlaytypeid() {
        return playtypeid;
    }

    public String getPlaytypename() {
        return playtypename;
    }

    public String getBonouspercentage() {
        return bonouspercentage;
    }

    public String getYoutubelink() {
        return youtubelink;
    }

    public int getWinnertype() {
        return winnertype;
    }

    /**
     * Raw prize text that getWinprize trims for display.
     */
    public String getUpdateWinprize() {
        return winprize;
    }

    public String getPerkill() {
        return perkill;
    }

    /**
     * A playtypeid of 0 marks a currency contest, and 0 is also the value an int field holds when
     * it is never set.
     */
    public boolean isCurrency() {
        return playtypeid == 0;
    }

    public String getTotalwinner() {
        return totalwinner;
    }

    public String getRoomID() {
        return getValidString(RoomID);
    }

    public String getRoomPassword() {
        return getValidString(RoomPassword);
    }

    public String getUserphoto() {
        return userphoto;
    }

    public String getUsername() {
        return username;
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

    public String getDescription() {
        return Description;
    }

    public ArrayList<BreakModel> getWinnerbrkprice() {
        return winnerbrkprice;
    }

    public GameUserDetails getGameuserdetails() {
        return gameuserdetails;
    }

    public ArrayList<JoinedUserDetails> getContestjoineduserlist() {
        return contestjoineduserlist;
    }

    /**
     * The concatenation runs first, so a null totalwinner reaches getValidString as the text
     * "null".
     */
    public String getTotalwinnerText() {
        return getValidString(totalwinner + "");
    }

    public TeamDetails getTeamdetails() {
        return teamdetails;
    }

    /**
     * Non-static row type for entries of teamlist. It has the same streamer flag test as the outer
     * class, plus a name, photo, id and result figures for each row.
     */
    public class Team {
        private String is_Streamers;

        public String getIs_Streamers() {
            return is_Streamers;
        }

        public void setIs_Streamers(String is_Streamers) {
            this.is_Streamers = is_Streamers;
        }

        /**
         * Same rule as the outer isStreamerUse, applied to this row's own flag.
         */
        public boolean isStreamerUse(){
            return !TextUtils.isEmpty(getIs_Streamers())&&getIs_Streamers().equalsIgnoreCase("True");
        }

        private String username;
        private String userphoto;
        private String gmngid;
        private String resultdeclare;
        private double wininingamount;
        private double kills;
        private double rank;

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

    TeamDetails teamdetails;

    /**
     * Team block that extends BaseModel from com.model rather than AppBaseModel. It carries status
     * and message text alongside code, slot, name, captain fields, rank and winnings.
     */
    public class TeamDetails extends BaseModel {

        String status;
        String msg;

        String teamcode;
        String slotno;
        String teamname;
        String iscaption;
        /**
         * The captain fields start as empty strings, so an instance whose fields are never
         * assigned returns "" rather than null.
         */
        String captionname = "";
        String captionphoto = "";
        String captionmobile = "";
        double rank;
        double winnings;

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

        /**
         * Only the team code and the captain name pass through getValidString; the other getters
         * return raw values.
         */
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
     * Shows the fee without a zero fraction: "50.00" gives "50", "49.50" stays "49.50", and "50"
     * is returned as it is. A fraction that is not an integer, such as "5.x", throws
     * NumberFormatException.
     */
    public String getEntryfee() {
        // Concatenating with "" turns a null fee into the text "null", which has no dot and is
        // returned as it is.
        String amount = getEntryfeeUpdate() + "";
        String[] arr = (getEntryfeeUpdate() + "").split("\\.");
        if (arr.length == 2) {
            // The fraction is compared as an int, so in "50.05" the part "05" parses to 5 and the
            // fee is kept whole.
            if (Integer.parseInt(arr[1]) > 0) {
                amount = getEntryfeeUpdate() + "";
            } else {
                amount = arr[0];
            }
        }
        return amount;
    }

    /**
     * Same trimming as getEntryfee, applied to the raw prize: "1000.0" splits into "1000" and "0"
     * and returns "1000".
     */
    public String getWinprize() {
        String amount = getUpdateWinprize() + "";
        String[] arr = (getUpdateWinprize() + "").split("\\.");
        if (arr.length == 2) {
            if (Integer.parseInt(arr[1]) > 0) {
                amount = getUpdateWinprize() + "";
            } else {
                amount = arr[0];
            }
        }
        return amount;
    }
}
