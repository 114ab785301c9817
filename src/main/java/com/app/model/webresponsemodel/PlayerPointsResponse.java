/*
 * Reply with a player's past-match rows, each a PlayerPointsModel of string values.
 */
package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.PlayerPointsModel;

import java.util.List;

public class PlayerPointsResponse extends AppBaseResponseModel {

    private List<PlayerPointsModel> data;

    public List<PlayerPointsModel> getData() {
        return data;
    }
}
