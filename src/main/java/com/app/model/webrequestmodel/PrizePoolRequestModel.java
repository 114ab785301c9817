package com.app.model.webrequestmodel;

import com.app.appbase.AppBaseModel;

/**
 * The private contest being set up; the prize breakup reads its winning amount.
 */
public class PrizePoolRequestModel extends AppBaseModel {
    public String winning_amount;
    /**
     * Number of teams, the contest's name and "1" when a user may join with several teams.
     */
    public String contest_size, title, multijoin;
}
