/*
 * Reply whose data is the list of RewardModel entries, returned as parsed.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.RewardModel;

import java.util.List;

public class RewardResposeModel extends AppBaseResponseModel {

    private List<RewardModel> data;

    public List<RewardModel> getData() {
        return data;
    }
}
