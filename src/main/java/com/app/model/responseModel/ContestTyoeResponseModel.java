/*
 * Reply whose data is the list of contest types, each a ContestTypeModel, returned as parsed.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.ContestTypeModel;

import java.util.List;

public class ContestTyoeResponseModel extends AppBaseResponseModel {

    private List<ContestTypeModel> data;

    public List<ContestTypeModel> getData() {
        return data;
    }
}
