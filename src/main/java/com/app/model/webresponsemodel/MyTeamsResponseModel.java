/*
 * Holds the user's TeamModel list as parsed; each team carries its own player list.
 */
package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.TeamModel;

import java.util.List;

/**
 * The user's teams for a match.
 */
public class MyTeamsResponseModel extends AppBaseResponseModel {

    private List<TeamModel> data;

    public List<TeamModel> getData() {
        return data;
    }
}
