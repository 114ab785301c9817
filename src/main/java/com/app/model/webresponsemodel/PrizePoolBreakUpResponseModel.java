package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.WinnerBreakUpRankModel;

import java.util.List;

/**
 * The winners' ranks of a private contest's prize pool, each with its percent of the pool.
 */
public class PrizePoolBreakUpResponseModel extends AppBaseResponseModel {

    private List<WinnerBreakUpRankModel> data;

    public List<WinnerBreakUpRankModel> getData() {
        return data;
    }
}
