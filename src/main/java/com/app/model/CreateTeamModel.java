/*
 * Plain holder of team-creation fields, all public strings, with no behaviour.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class CreateTeamModel extends AppBaseModel {
    public String teamname,userid,event_category_id,teamphoto,teamsize,teamtype;
}
