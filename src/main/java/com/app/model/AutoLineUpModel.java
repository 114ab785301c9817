/*
 * Pairs a match id with its line-up value; the id goes through getValidString and the line-up is
 * returned unchanged.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class AutoLineUpModel extends AppBaseModel {

    private String matchid, lineup;

    public String getMatchid() {
        return getValidString(matchid);
    }

    public String getLineup() {
        return lineup;
    }
}
