/*
 * Reply to the user check, carrying a single SignupModel as its data.
 */
package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.SignupModel;

public class CheckUserResponseModel extends AppBaseResponseModel {

    private SignupModel data;

    public SignupModel getData() {
        return data;
    }
}
