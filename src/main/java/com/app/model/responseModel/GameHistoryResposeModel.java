/*
 * Reply for the user's game history. Data holds the totals in GamePlayedHistory and the played
 * games as TransactionModel rows, the same row type TransactionResposeModel uses. Counts stay
 * strings read through getValidString; cash won is a double formatted for display.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseModel;
import com.app.appbase.AppBaseResponseModel;
import com.app.model.TransactionModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class GameHistoryResposeModel extends AppBaseResponseModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private GamePlayedHistory gameplayedhistory;
        private ArrayList<TransactionModel> gamehistory;

        public GamePlayedHistory getGameplayedhistory() {
            return gameplayedhistory;
        }

        /** The games played, one row each in My Games. */
        public ArrayList<TransactionModel> getGamehistory() {
            return gamehistory;
        }

        /**
         * The user's game totals.
         */
        public static class GamePlayedHistory extends AppBaseModel {
            private double gamecashwon;
            private String gameplayed, gamelost, gamedraw;

            public String getGamecashwonText() {
                // Rounded half-up to two decimals with trailing zeros dropped, so 120.0 gives
                // "120" and 45.678 gives "45.68". A missing value stays at 0 and shows "0".
                return BigDecimal.valueOf(gamecashwon).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            }

            public String getGameplayed() {
                return getValidString(gameplayed);
            }

            public String getGamelost() {
                return getValidString(gamelost);
            }

            public String getGamedraw() {
                return getValidString(gamedraw);
            }
        }
    }
}
