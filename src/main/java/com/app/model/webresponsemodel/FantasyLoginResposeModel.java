/*
 * Login reply carrying the user as a UserModel, the type UserPrefs stores.
 */
package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.UserModel;

public class FantasyLoginResposeModel extends AppBaseResponseModel {

    private UserModel data;

    public UserModel getData() {
        return data;
    }
}
