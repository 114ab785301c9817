/*
 * Request body for a team: the game, match and team ids, the iscap and isvcap values, and the
 * player ids, all as public strings.
 */
package com.app.model.webrequestmodel;

import com.app.appbase.AppBaseModel;

import java.util.List;

public class CreateTeamRequestModel extends AppBaseModel {
    public String gameid, matchid, userteamid, iscap, isvcap;
    public List<String> userteamplayers;
}
