/*
 * Reply whose data is the list of BonusModel entries, returned as parsed.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.BonusModel;

import java.util.List;

public class BonusResposeModel extends AppBaseResponseModel {

    private List<BonusModel> data;

    public List<BonusModel> getData() {
        return data;
    }
}
