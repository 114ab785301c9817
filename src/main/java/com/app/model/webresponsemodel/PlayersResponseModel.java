package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.PlayerModel;

import java.util.List;

/**
 * The players of a match, every role in one list (PlayerModel.getType() tells the role).
 */
public class PlayersResponseModel extends AppBaseResponseModel {

    private List<PlayerModel> data;

    public List<PlayerModel> getData() {
        return data;
    }
}
