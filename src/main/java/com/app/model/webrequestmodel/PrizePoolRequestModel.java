package com.app.model.webrequestmodel;

import com.app.appbase.AppBaseModel;

/**
 * The private contest being set up; the prize breakup reads its winning amount.
 */
public class PrizePoolRequestModel extends AppBaseModel {
    public String winning_amount;
}
