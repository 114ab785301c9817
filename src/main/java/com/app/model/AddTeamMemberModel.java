/*
 * Plain holder for a team name, a user id and a requesting user's name.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class AddTeamMemberModel extends AppBaseModel {
    public String teamname;

    public String userid;

    public String requestusername;

}
