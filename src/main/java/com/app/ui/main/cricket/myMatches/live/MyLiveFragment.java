/*
 * Supplies MatchListFragment's hooks for the user's own live matches: a getMyMatches fetch with
 * LIVE for the current game type, a MyLiveAdapter over the fetched list, the empty-list text, and
 * a tap that opens the live score detail.
 */
package com.app.ui.main.cricket.myMatches.live;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.main.MatchListFragment;
import com.app.ui.main.cricket.myMatches.live.adapter.MyLiveAdapter;
import com.rest.WebRequestConstants;

import java.util.List;

/**
 * The user's live matches of the chosen sport. A row opens the match's full score card.
 */
public class MyLiveFragment extends MatchListFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        return new MyLiveAdapter(list);
    }

    @Override
    protected void getMatches() {
        // Unlike the public live list, this calls getMyMatches, and this fragment is passed as the
        // callback that receives the response.
        getWebRequestHelper().getMyMatches(MyApplication.getInstance().getGemeType(), WebRequestConstants.LIVE, this);
    }

    @Override
    protected String getNoRecordText() {
        return "You have no live match";
    }

    @Override
    protected void onMatchClicked(MatchModel model) {
        goToLiveScoreDetailActivity(model);
    }
}
