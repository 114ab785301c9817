/*
 * Reply listing matches together with the server's time for the reply.
 */
package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.MatchModel;

import java.util.List;

public class MatchResponseModel extends AppBaseResponseModel {

    private List<MatchModel> data;
    /**
     * Server time of the reply, seconds since epoch.
     */
    private long serverdate;

    public List<MatchModel> getData() {
        return data;
    }

    public long getServerdate() {
        // A primitive long, so a reply without serverdate reads as 0.
        return serverdate;
    }
}
