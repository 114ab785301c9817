/*
 * Carries one row of a player's match history: both team names, the points and the selectplyrper
 * value. All four are strings returned through getValidString.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

/**
 * One past match of a player (player detail list).
 */
public class PlayerPointsModel extends AppBaseModel {

    private String team1, team2, totalpoints, selectplyrper;

    public String getTeam1() {
        return getValidString(team1);
    }

    public String getTeam2() {
        return getValidString(team2);
    }

    public String getTotalpoints() {
        return getValidString(totalpoints);
    }

    public String getSelectplyrper() {
        return getValidString(selectplyrper);
    }
}
