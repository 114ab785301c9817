/*
 * Holds a contest type and its team size, each read through getValidString.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class ContestTypeModel extends AppBaseModel {

    private String type, teamsize;

    public String getType() {
        return getValidString(type);
    }

    public String getTeamsize() {
        return getValidString(teamsize);
    }
}
