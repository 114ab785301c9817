/*
 * Reply to joining a contest; its data is a list of ContestModel entries, returned as parsed.
 */
package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.ContestModel;

import java.util.List;

public class JoinContestResponseModel extends AppBaseResponseModel {

    private List<ContestModel> data;

    public List<ContestModel> getData() {
        return data;
    }
}
