/*
 * Reply whose data is the list of DailyCashModel entries, returned directly from the parsed field.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.DailyCashModel;

import java.util.List;

public class DailyCashResposeModel extends AppBaseResponseModel {

    private List<DailyCashModel> data;

    public List<DailyCashModel> getData() {
        return data;
    }
}
