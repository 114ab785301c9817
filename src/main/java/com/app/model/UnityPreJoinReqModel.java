/*
 * Holds public user id, event id and username strings, with no accessors.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class UnityPreJoinReqModel extends AppBaseModel {
    public String userid;
    public String eventid;
    public String username;
}
