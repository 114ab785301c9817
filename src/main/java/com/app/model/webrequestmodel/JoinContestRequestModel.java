package com.app.model.webrequestmodel;

import com.app.appbase.AppBaseModel;

public class JoinContestRequestModel extends AppBaseModel {
    public String matchid;
    /** The contest (WebRequestConstants.POOL_CONTEST_ID) and the user's team (TEAMID) to join it with. */
    public String poolcontestid, teamid;
    /** A private contest to create (PrizePoolRequestModel's fields). */
    public String title, winning_amount, contest_size, multijoin;
}
