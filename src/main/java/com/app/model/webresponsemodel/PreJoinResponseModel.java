package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseModel;
import com.app.appbase.AppBaseResponseModel;
import com.app.model.WalletModel;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PreJoinResponseModel extends AppBaseResponseModel {

    private PreJoinedModel data;

    public PreJoinedModel getData() {
        return data;
    }

    /**
     * The cost of joining: the entry fee, the bonus used, what the wallet pays and what remains.
     * fees is the amount still missing (0 when the balance covers the entry).
     */
    public static class PreJoinedModel extends AppBaseModel {
        private double fees, entry_fees, used_bonus, pay_balance_wallet, remain_balance;
        private String bonsdeduction;
        private WalletModel wallet;

        public double getFees() {
            return fees;
        }

        public String getFeesText() {
            return getAmountText(fees);
        }

        public String getEnteryFeestext() {
            return getAmountText(entry_fees);
        }

        public String getUsedBonusText() {
            return getAmountText(used_bonus);
        }

        public String getPayBalanceWalletText() {
            return getAmountText(pay_balance_wallet);
        }

        public String getRemainBalancetext() {
            return getAmountText(remain_balance);
        }

        /**
         * The share of the entry that bonus may cover, e.g. "10" (percent).
         */
        public String getBonsdeduction() {
            return getValidString(bonsdeduction);
        }

        public WalletModel getWallet() {
            return wallet;
        }

        private String getAmountText(double amount) {
            return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        }
    }
}
