/*
 * Holds the user's wallet balances as doubles. walletbalance and winningwallet are also exposed as
 * raw numbers for arithmetic, and every balance is offered as display text through getAmountText.
 * Shared by UserModel, WalletResponseModel and the pre-join reply.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class WalletModel extends AppBaseModel {

    private double walletbalance, depositewallet, winningwallet, bonuswallet, instantcash;

    public double getWalletbalance() {
        return walletbalance;
    }

    public double getWinningwallet() {
        return winningwallet;
    }

    public String getDepositeWalletText() {
        return getAmountText(depositewallet);
    }

    public String getWinningwalletText() {
        return getAmountText(winningwallet);
    }

    /**
     * Deposit and winnings together, e.g. 100 and 25.5 give "125.5".
     */
    public String getDepositeWinningWalletText() {
        // The sum is taken in double before rounding, so a binary error such as 0.1 + 0.2 =
        // 0.30000000000000004 disappears at two decimals and shows "0.3".
        return getAmountText(depositewallet + winningwallet);
    }

    public String getBonuswalletText() {
        return getAmountText(bonuswallet);
    }

    public String getInstantCashText() {
        return getAmountText(instantcash);
    }

    /**
     * Rounds to 2 decimals and drops trailing zeros: 250.0 gives "250", 12.50 gives "12.5".
     */
    private String getAmountText(double amount) {
        // BigDecimal.valueOf goes through Double.toString, so 2.345 stays 2.345 and HALF_UP gives
        // 2.35. toPlainString stops 100 from printing as 1E+2 after the zeros are stripped.
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
