/*
 * Reply listing states as StateModel entries, the type UserModel holds for state.
 */
package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.StateModel;

import java.util.List;

public class StateResponseModel extends AppBaseResponseModel {

    private List<StateModel> data;

    public List<StateModel> getData() {
        return data;
    }
}
