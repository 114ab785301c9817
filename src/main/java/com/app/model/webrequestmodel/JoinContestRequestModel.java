package com.app.model.webrequestmodel;

import com.app.appbase.AppBaseModel;

public class JoinContestRequestModel extends AppBaseModel {
    public String matchid;
}
