/*
 * Reply to the app-version check, holding a single AppVersionModel as its data.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.AppVersionModel;

public class CheckAppVersionResponseModel extends AppBaseResponseModel {

    private AppVersionModel data;

    public AppVersionModel getData() {
        return data;
    }
}
