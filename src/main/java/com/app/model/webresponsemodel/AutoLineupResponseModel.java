/*
 * Reply whose data is the list of AutoLineUpModel entries, returned as parsed.
 */
package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.AutoLineUpModel;

import java.util.List;

public class AutoLineupResponseModel extends AppBaseResponseModel {

    private List<AutoLineUpModel> data;

    public List<AutoLineUpModel> getData() {
        return data;
    }
}
