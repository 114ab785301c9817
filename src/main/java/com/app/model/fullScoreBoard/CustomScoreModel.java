package com.app.model.fullScoreBoard;

import com.app.appbase.AppBaseModel;

import java.util.List;

/**
 * Full score card of a match; PlayerBean is one batting row.
 */
public class CustomScoreModel extends AppBaseModel {

    /**
     * The live score line, e.g. "IND 145/3 (17.2 ov)".
     */
    private String score;
    private List<PlayerBean> batsmen;

    public String getScore() {
        return getValidString(score);
    }

    public List<PlayerBean> getBatsmen() {
        return batsmen;
    }

    public static class PlayerBean extends AppBaseModel {

        private String fullname, runs, balls, fours, sixes, strike_rate, out_str;

        public String getFullname() {
            return getValidString(fullname);
        }

        public String getRuns() {
            return getValidString(runs);
        }

        public String getBalls() {
            return getValidString(balls);
        }

        public String getFours() {
            return getValidString(fours);
        }

        public String getSixes() {
            return getValidString(sixes);
        }

        public String getStrike_rate() {
            return getValidString(strike_rate);
        }

        /**
         * How the batsman got out; "" while not out.
         */
        public String getOut_str() {
            return getValidString(out_str);
        }
    }
}
