/*
 * Holds one contest's server values and turns them into display text and flags. Money amounts
 * become text rounded to two places with trailing zeros removed. Text flags count as set for "1"
 * or any case of "true". Equality and hashing use the id alone, so list lookups match contests by
 * id.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ContestModel extends AppBaseModel {

    private String id, title, winners;
    /**
     * Invite code of a private contest, which friends enter to join it.
     */
    private String ccode;
    /**
     * The entry fee and the prize pool; both are formatted by getAmountText.
     */
    private double joinfee, pricepool;
    /**
     * Total team slots and the slots still open; getTeamLeft and isContestFull read the open
     * count.
     */
    private int maxteams, joinleft;
    /**
     * "1" for true in each flag; Gson also reads JSON true into "true".
     */
    private String multijoin, confirmwinning, privatecontest, iscancel;

    public String getId() {
        return getValidString(id);
    }

    public String getTitle() {
        return getValidString(title);
    }

    public String getCcode() {
        return getValidString(ccode);
    }

    public String getWinners() {
        return getValidString(winners);
    }

    public double getJoinfee() {
        return joinfee;
    }

    public double get_entry_fees() {
        // Same value as getJoinfee.
        return joinfee;
    }

    public String get_entry_feesText() {
        return getAmountText(joinfee);
    }

    public double getPricePool() {
        return pricepool;
    }

    public int getMaxteams() {
        return maxteams;
    }

    public int getJoinleft() {
        return joinleft;
    }

    public String getTeamLeft() {
        return joinleft + " Teams Left";
    }

    public String getTotalTeam() {
        return maxteams + " Teams";
    }

    public boolean isContestFull() {
        // Zero or a negative count of open slots counts as full.
        return joinleft <= 0;
    }

    public boolean isMultiJoin() {
        return isTrue(multijoin);
    }

    public boolean isConfirmWinning() {
        return isTrue(confirmwinning);
    }

    public boolean isPrivateContest() {
        return isTrue(privatecontest);
    }

    public boolean isCancel() {
        return isTrue(iscancel);
    }

    /**
     * The prize pool in short words: 25000000 gives "2.5 Crore", 150000 "1.5 Lakh", 5000 "5000".
     */
    public String digitToText() {
        // For example, 12345678 becomes 1.2345678, which is then shown as "1.23 Crore".
        if (pricepool >= 10000000) return getAmountText(pricepool / 10000000) + " Crore";
        if (pricepool >= 100000) return getAmountText(pricepool / 100000) + " Lakh";
        return getAmountText(pricepool);
    }

    private boolean isTrue(String flag) {
        return "1".equals(flag) || "true".equalsIgnoreCase(flag);
    }

    private String getAmountText(double amount) {
        // Rounds half up to two places and removes trailing zeros; toPlainString keeps 10.00 as
        // "10" instead of "1E+1", and 99.999 becomes "100".
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * Contests are the same contest when their ids match (joined list lookup by indexOf).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContestModel)) return false;
        return getId().equals(((ContestModel) o).getId());
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal contests land in the same hash bucket.
        return getId().hashCode();
    }
}
