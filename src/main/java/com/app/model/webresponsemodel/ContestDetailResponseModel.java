package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.ContestModel;

/**
 * One contest: the contest detail reply, and the reply to an invite code (the contest it opens).
 */
public class ContestDetailResponseModel extends AppBaseResponseModel {

    private ContestModel data;

    public ContestModel getData() {
        return data;
    }
}
