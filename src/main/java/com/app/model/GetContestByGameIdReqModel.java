/*
 * Request holder that pairs a user id with an event category id; it has no logic.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class GetContestByGameIdReqModel extends AppBaseModel {
    public String userid, event_category_id;
}
