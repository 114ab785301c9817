package com.app.model;

import com.app.appbase.AppBaseModel;
import com.breleven.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MatchModel extends AppBaseModel {

    private static final String STATUS_FIXTURE = "fixture";
    private static final String STATUS_UNDER_REVIEW = "underreview";
    private static final String STATUS_CANCELED = "canceled";
    private static final String STATUS_LIVE = "live";

    private String matchid, matchname, mtype, seriesid, seriesname;
    private String team1, team2, team1logo, team2logo;
    /**
     * Match start, seconds since epoch (the same clock as the list reply's "serverdate").
     */
    private long gmtdate;
    /**
     * "fixture" (also when empty), "live", "completed", "underreview" or "canceled".
     */
    private String mstatus;
    /**
     * "1" or true once the playing line-up is announced.
     */
    private String lineup;
    /**
     * Server time given to the last getRemainTimeText call; getTimerColor measures from it.
     */
    private transient long lastServerdate;

    public String getMatchid() {
        return getValidString(matchid);
    }

    public String getMatchname() {
        return getValidString(matchname);
    }

    public String getMtype() {
        return getValidString(mtype);
    }

    public String getSeriesid() {
        return getValidString(seriesid);
    }

    public String getSeriesname() {
        return getValidString(seriesname);
    }

    public String getTeam1() {
        return getValidString(team1);
    }

    public String getTeam2() {
        return getValidString(team2);
    }

    public String getTeam1logo() {
        return getValidString(team1logo);
    }

    public String getTeam2logo() {
        return getValidString(team2logo);
    }

    public void setLineup(String lineup) {
        this.lineup = lineup;
    }

    public boolean isLineUpOut() {
        return "1".equals(lineup) || "true".equalsIgnoreCase(lineup);
    }

    public boolean isFixtureMatch() {
        String status = getValidString(mstatus);
        return status.isEmpty() || status.equalsIgnoreCase(STATUS_FIXTURE);
    }

    public boolean isUnderReview() {
        return STATUS_UNDER_REVIEW.equalsIgnoreCase(mstatus);
    }

    public boolean isCanceled() {
        return STATUS_CANCELED.equalsIgnoreCase(mstatus);
    }

    /**
     * Countdown to the start for a fixture ("1d 2h", "2h 05m 10s", "05m 10s"), "Live" once the
     * start has passed; otherwise the state: "Canceled", "Under Review", "Live" or "Completed".
     *
     * @param serverdate current server time, seconds since epoch
     */
    public String getRemainTimeText(long serverdate) {
        lastServerdate = serverdate;
        if (isCanceled()) return "Canceled";
        if (isUnderReview()) return "Under Review";
        if (!isFixtureMatch()) {
            return STATUS_LIVE.equalsIgnoreCase(mstatus) ? "Live" : "Completed";
        }
        long remain = gmtdate - serverdate;
        if (remain <= 0) return "Live";
        long days = remain / 86400;
        long hours = (remain % 86400) / 3600;
        long minutes = (remain % 3600) / 60;
        long seconds = remain % 60;
        if (days > 0) return days + "d " + hours + "h";
        if (hours > 0) return String.format(Locale.ENGLISH, "%dh %02dm %02ds", hours, minutes, seconds);
        return String.format(Locale.ENGLISH, "%02dm %02ds", minutes, seconds);
    }

    /**
     * Colour resource for the timer text: red for a fixture starting within the hour (or already
     * started) and for a canceled match, green otherwise. Measured from the server time of the
     * last getRemainTimeText call, or the device clock before any.
     */
    public int getTimerColor() {
        if (isCanceled()) return R.color.colorRed;
        if (!isFixtureMatch()) return R.color.colorGreen;
        long now = lastServerdate > 0 ? lastServerdate : System.currentTimeMillis() / 1000;
        return gmtdate - now < 3600 ? R.color.colorRed : R.color.colorGreen;
    }

    /**
     * The match start in the device's time zone: type 1 gives the date ("05 Jan 2024"), any other
     * type adds the time ("05 Jan 2024, 07:30 PM"). "" when the start is unknown.
     */
    public String getFormattedDate(int type) {
        if (gmtdate <= 0) return "";
        String pattern = type == 1 ? "dd MMM yyyy" : "dd MMM yyyy, hh:mm a";
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(gmtdate * 1000L));
    }

    /**
     * First letter in upper case, e.g. "t20" gives "T20"; null gives "".
     */
    public String capitalize(String text) {
        text = getValidString(text);
        if (text.isEmpty()) return text;
        return text.substring(0, 1).toUpperCase(Locale.ENGLISH) + text.substring(1);
    }
}
