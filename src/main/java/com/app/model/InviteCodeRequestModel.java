/*
 * Request holder with two public string fields and no behaviour.
 */
package com.app.model;

import com.app.appbase.AppBaseRequestModel;

public class InviteCodeRequestModel extends AppBaseRequestModel {
    public String matchid, ccode;
}
