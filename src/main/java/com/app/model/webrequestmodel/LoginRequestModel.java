/*
 * Login request body whose public string fields callers set directly.
 */
package com.app.model.webrequestmodel;

import com.app.appbase.AppBaseModel;

public class LoginRequestModel extends AppBaseModel {
    public String userid, phone, email, password;
}
