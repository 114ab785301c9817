/*
 * Contests of a match grouped by category, plus Details with the user's counts of teams and joined
 * contests. The counts are primitive ints, so an absent count reads 0, while a missing details
 * object gives null.
 */
package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.ContestCategoryModel;

import java.util.List;

public class MatchContestResponseModel extends AppBaseResponseModel {

    private List<ContestCategoryModel> data;
    private Details details;

    public List<ContestCategoryModel> getData() {
        return data;
    }

    public Details getDetails() {
        return details;
    }

    /**
     * The user's counts for the match: teams created and contests joined.
     */
    public static class Details {
        private int totalteams, totaljc;

        public int getTotalteams() {
            return totalteams;
        }

        public int getTotaljc() {
            return totaljc;
        }
    }
}
