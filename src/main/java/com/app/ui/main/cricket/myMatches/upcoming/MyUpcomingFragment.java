/*
 * Supplies MatchListFragment's hooks for upcoming matches the user has joined: a getMyMatches
 * fetch with FIXTURES for the current game type, a MyUpcomingAdapter over the fetched list, the
 * empty-list text, and a tap that opens that match's contests screen.
 */
package com.app.ui.main.cricket.myMatches.upcoming;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contests.ContestsActivity;
import com.app.ui.main.cricket.main.MatchListFragment;
import com.app.ui.main.cricket.myMatches.upcoming.adapter.MyUpcomingAdapter;
import com.rest.WebRequestConstants;

import java.util.List;

/**
 * The user's upcoming matches of the chosen sport. A row opens the match's contests.
 */
public class MyUpcomingFragment extends MatchListFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        return new MyUpcomingAdapter(list);
    }

    @Override
    protected void getMatches() {
        // The upcoming list is requested with FIXTURES, and the game type is read from
        // MyApplication at each fetch.
        getWebRequestHelper().getMyMatches(MyApplication.getInstance().getGemeType(), WebRequestConstants.FIXTURES, this);
    }

    @Override
    protected String getNoRecordText() {
        return "You have not joined any upcoming match";
    }

    /**
     * The contests screen of this list's sport.
     */
    protected Class<?> getContestsActivityClass() {
        return ContestsActivity.class;
    }

    @Override
    protected void onMatchClicked(MatchModel model) {
        // The target comes from getContestsActivityClass, so overriding that method alone reroutes
        // the tap.
        goToContestsActivity(getContestsActivityClass(), model);
    }
}
