package com.app.model;

import com.app.appbase.AppBaseModel;

/**
 * One of the user's teams; cap and vcap are the captain's and vice-captain's names.
 */
public class TeamModel extends AppBaseModel {

    private String id, teamname, cap, vcap;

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
}
