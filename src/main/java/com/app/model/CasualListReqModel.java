/*
 * Request holder for a game type id and a user id.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class CasualListReqModel extends AppBaseModel {

    public String gametypeid;
    public String userid;
}
