/*
 * Holds one player's fantasy points for each scoring category as floats, filled from JSON and read
 * through plain getters. getValidFormatText turns any one of those values into display text by
 * rounding half-up to two decimals and dropping trailing zeros.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Points of one player in one match, by category.
 */
public class PlayerPointsDetailModel extends AppBaseModel {

    private float run, four, six, wicket, mdnover, stumped, runout, thrower, catcher, duck;
    /**
     * The JSON key "catch" is mapped to catchX because catch is a Java keyword and cannot be used
     * as a field name.
     */
    @SerializedName("catch")
    private float catchX;
    /**
     * totalpoints is kept exactly as received; nothing in this class adds up the category fields
     * to produce it.
     */
    private float fiftyBonus, hundredBonus, fourwhb, fivewhb, playeingPoints, totalEr, totalSr, totalpoints;

    public float getRun() {
        return run;
    }

    public float getFour() {
        return four;
    }

    public float getSix() {
        return six;
    }

    public float getWicket() {
        return wicket;
    }

    public float getMdnover() {
        return mdnover;
    }

    public float getCatchX() {
        return catchX;
    }

    public float getStumped() {
        return stumped;
    }

    public float getRunout() {
        return runout;
    }

    public float getThrower() {
        return thrower;
    }

    public float getCatcher() {
        return catcher;
    }

    public float getFiftyBonus() {
        return fiftyBonus;
    }

    public float getHundredBonus() {
        return hundredBonus;
    }

    public float getFourwhb() {
        return fourwhb;
    }

    public float getFivewhb() {
        return fivewhb;
    }

    public float getDuck() {
        return duck;
    }

    public float getPlayeingPoints() {
        return playeingPoints;
    }

    public float getTotalEr() {
        return totalEr;
    }

    public float getTotalSr() {
        return totalSr;
    }

    public float getTotalpoints() {
        return totalpoints;
    }

    /**
     * The value without a zero fraction: 4.0 gives "4", -2.0 gives "-2", 0.5 gives "0.5".
     */
    public String getValidFormatText(float value) {
        // String.valueOf gives the float's short decimal form, so BigDecimal sees "1.005" rather
        // than the float's binary expansion, and HALF_UP then yields 1.01. toPlainString stops
        // 10.0 from printing as 1E+1 after stripTrailingZeros, so it shows "10". A NaN or infinite
        // value throws NumberFormatException, because BigDecimal cannot parse those strings.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
