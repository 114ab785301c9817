package com.app.model;

import com.app.appbase.AppBaseModel;
import com.app.model.webrequestmodel.PrizePoolRequestModel;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * One row of a private contest's prize breakup: the rank (e.g. "1" or "2-5") and the percent of
 * the winning amount each of those ranks gets.
 */
public class WinnerBreakUpRankModel extends AppBaseModel {

    private String rank;
    private double percent;

    public String getRank() {
        return getValidString(rank);
    }

    /**
     * The percent with a sign, e.g. "50%" or "12.5%".
     */
    public String getPercentText() {
        return getNumberText(percent) + "%";
    }

    /**
     * This rank's prize: percent of the pool's winning amount, e.g. 50% of 1000 gives "500".
     * "0" without a pool or a valid amount.
     */
    public String getPercentValue(PrizePoolRequestModel prizePoolRequestModel) {
        if (prizePoolRequestModel == null) return "0";
        double winningAmount;
        try {
            winningAmount = Double.parseDouble(getValidString(prizePoolRequestModel.winning_amount).trim());
        } catch (NumberFormatException e) {
            return "0";
        }
        return getNumberText(winningAmount * percent / 100);
    }

    private String getNumberText(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
