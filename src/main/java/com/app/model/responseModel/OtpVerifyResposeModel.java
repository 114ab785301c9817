/*
 * Reply to OTP verification, carrying the user's profile as a UserModel.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.UserModel;

public class OtpVerifyResposeModel extends AppBaseResponseModel {

    private UserModel data;

    public UserModel getData() {
        return data;
    }
}
