/*
 * Support-settings reply in which Data holds only the support email, read through getValidString.
 * getData is returned as parsed and may be null.
 */
package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseModel;
import com.app.appbase.AppBaseResponseModel;

public class AppSupportResponseModel extends AppBaseResponseModel {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The support settings.
     */
    public static class Data extends AppBaseModel {
        private String email;

        public String getEmail() {
            return getValidString(email);
        }
    }
}
