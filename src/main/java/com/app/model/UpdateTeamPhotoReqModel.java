/*
 * Holds public user id, record id and team photo strings, without accessors.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class UpdateTeamPhotoReqModel extends AppBaseModel {
    public String userid;
    public String id;
    public String teamphoto;
}
