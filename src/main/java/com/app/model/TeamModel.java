package com.app.model;

import com.app.appbase.AppBaseModel;

import java.util.List;

/**
 * One of the user's teams; cap and vcap are the captain's and vice-captain's names.
 */
public class TeamModel extends AppBaseModel {

    private String id, teamname, cap, vcap;
    /**
     * The team's players, the captain with iscap 1 and the vice-captain with isvcap 1.
     */
    private List<PlayerModel> players;

    public String getId() {
        return getValidString(id);
    }

    public String getTeamname() {
        return getValidString(teamname);
    }

    public String getCap() {
        return getValidString(cap);
    }

    public String getVcap() {
        return getValidString(vcap);
    }

    public List<PlayerModel> getPlayers() {
        return players;
    }
}
