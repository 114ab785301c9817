package com.app.model;

import com.app.appbase.AppBaseModel;

/**
 * Request payload; its three public fields are set directly by callers.
 */
public class TeamManagementHistoryReqModel extends AppBaseModel {
    public String userid, event_category_id,teamname;
}
