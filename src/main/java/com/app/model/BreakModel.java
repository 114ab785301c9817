/*
 * Serializable prize-break row with a rank range and an amount, all kept as strings.
 */
package com.app.model;

import java.io.Serializable;

public class BreakModel implements Serializable {
    public String rankfrom;
    public String rankto;

    public String amount;

    public String getRankfrom() {
        return rankfrom;
    }

    public String getRankto() {
        return rankto;
    }

    public String getAmount() {
        return amount;
    }
}
