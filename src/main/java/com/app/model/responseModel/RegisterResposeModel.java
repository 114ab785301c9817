/*
 * Registration reply; otp is a public field, read directly without getValidString.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;

public class RegisterResposeModel extends AppBaseResponseModel {
    public String otp;
}
