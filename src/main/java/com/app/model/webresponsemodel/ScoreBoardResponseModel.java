package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.fullScoreBoard.CustomScoreModel;

/**
 * The score of a match: the live score line and the batting card.
 */
public class ScoreBoardResponseModel extends AppBaseResponseModel {

    private CustomScoreModel data;

    public CustomScoreModel getData() {
        return data;
    }
}
