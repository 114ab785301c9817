package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.PlayerTypeModel;

import java.util.List;

public class PlayerTypeResponseModel extends AppBaseResponseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Team rules of a match: team size, most players from one real team, the credit cap and the
     * limits of each role.
     */
    public static class DataBean {
        private int tmsize, mxfromteam;
        private float credits;
        private List<PlayerTypeModel> playertype;

        public int getTmsize() {
            return tmsize;
        }

        public int getMxfromteam() {
            return mxfromteam;
        }

        public float getCredits() {
            return credits;
        }

        public List<PlayerTypeModel> getPlayertype() {
            return playertype;
        }
    }
}
