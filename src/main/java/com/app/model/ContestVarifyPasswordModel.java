/*
 * Plain holder of fields for a contest password request; it has no methods and every field is
 * public.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class ContestVarifyPasswordModel extends AppBaseModel {
    public  String userid,old_paassword,new_password,confirm_password,eventid,type,username;
    public String mobile;
}
