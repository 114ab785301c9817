/*
 * Reply describing what an add-cash amount brings. Bonus keeps the amount, the bonus and the
 * instant cash as strings, and getAmountText trims the amount for display.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseModel;
import com.app.appbase.AppBaseResponseModel;

public class CashBonusResposeModel extends AppBaseResponseModel {

    private Bonus data;

    public Bonus getData() {
        return data;
    }

    /**
     * What an add-cash amount brings: the bonus and the instant cash.
     */
    public static class Bonus extends AppBaseModel {
        private String amount, bonus, instant_cash;

        public String getAmount() {
            return getValidString(amount);
        }

        public String getBonus() {
            return getValidString(bonus);
        }

        public String getInstant_cash() {
            return getValidString(instant_cash);
        }

        /**
         * Drops an all-zero fraction like CashModel.getAmountText(): "250.00" gives "250",
         * "250.50" stays.
         */
        public String getAmountText() {
            String amount = getAmount();
            // The regex "\\." splits on a literal dot, since split treats its argument as a regex.
            String[] arr = amount.split("\\.");
            // Only a two-part value whose fraction is all zeros is cut. "250.00" gives "250",
            // while "250", "250.50", "1.2.0" and "" come back unchanged.
            if (arr.length == 2 && arr[1].matches("0+")) {
                return arr[0];
            }
            return amount;
        }
    }
}
